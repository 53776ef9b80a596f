/*
 * Converts ComponentTypeEntity to and from JSON with Moshi. It works like the key adapter, but for
 * four fields. Reading keys goes through a nested array adapter, which parses each element as a
 * ComponentKeyEntity. fromJson tracks the optional fields in a bitmask, then uses either the
 * primary constructor or a cached reflective one that applies defaults.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComponentTypeEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComponentTypeEntity>() {
  /**
   * Index order sets the branches below: 0 is id, 1 url, 2 name, 3 keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "name", "keys")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Built through the Moshi instance for an array of ComponentKeyEntity, so each element goes
   * through that type's registered adapter.
   */
  private val nullableArrayOfComponentKeyEntityAdapter:
      JsonAdapter<Array<ComponentKeyEntity>?> =
      moshi.adapter(Types.arrayOf(ComponentKeyEntity::class.java), emptySet(), "keys")

  @Volatile
  private var constructorRef: Constructor<ComponentTypeEntity>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ComponentTypeEntity").append(')')
   }

  override fun fromJson(reader: JsonReader): ComponentTypeEntity {
    var localConstructor: Constructor<ComponentTypeEntity>? = constructorRef
    var id: Int? = null
    var url: String? = null
    var name: String? = null
    var keys: Array<ComponentKeyEntity>? = null
    // All bits start set; bits 1 to 3 are cleared as url, name and keys are read, and bit 0 stays
    // set for id.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws here, while a missing id throws only when the object is
          // built.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          keys = nullableArrayOfComponentKeyEntityAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown names are skipped along with their values so the reader stays aligned with the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1 to 3 are all cleared, so url, name and keys were all present.
    if (mask == 0xfffffff1.toInt()) {
      // All parameters with defaults were present, call the constructor directly
      return ComponentTypeEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          url = url,
          name = name,
          keys = keys
      )
    }
    // For example, JSON holding only id and keys gives mask 0xfffffff9, so this path runs and the
    // mask-taking constructor defaults url and name to null.
    if (localConstructor == null) {
      localConstructor = ComponentTypeEntity::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, String::class.java,
          Array<ComponentKeyEntity>::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
    }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        url,
        name,
        keys,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComponentTypeEntity?) {
    // Rejects a null value instead of writing JSON null; wrap with nullSafe for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
              intAdapter.toJson(writer, value_.id)
              writer.name("url")
              nullableStringAdapter.toJson(writer, value_.url)
              writer.name("name")
              nullableStringAdapter.toJson(writer, value_.name)
              writer.name("keys")
              nullableArrayOfComponentKeyEntityAdapter.toJson(writer, value_.keys)
              writer.endObject()
              }
              }

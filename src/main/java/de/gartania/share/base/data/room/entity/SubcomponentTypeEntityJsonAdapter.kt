/*
 * Converts SubcomponentTypeEntity to and from a JSON object using Moshi adapters fetched once at
 * construction. Reading walks the object once, storing each known value and recording in a bit
 * mask which optional parameters appeared. The mask then picks either the plain constructor or a
 * cached reflective default-argument constructor, which fills absent parameters with their
 * defaults. Writing emits every property in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class SubcomponentTypeEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubcomponentTypeEntity>() {
  /**
   * The key order here fixes the indices selectName returns below: 0 id, 1 url, 2 name, 3 keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "name", "keys")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  /**
   * This single adapter serves both url and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")
  private val nullableArrayOfSubcomponentKeyEntityAdapter:
      JsonAdapter<Array<SubcomponentKeyEntity>?> =
      moshi.adapter(Types.arrayOf(SubcomponentKeyEntity::class.java), emptySet(), "keys")

  /**
   * Holds the default-argument constructor, found by reflection the first time it is needed; it is
   * volatile so other threads see the stored reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SubcomponentTypeEntity>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubcomponentTypeEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): SubcomponentTypeEntity {
    var id: Int? = null
    var url: String? = null
    var name: String? = null
    var keys: Array<SubcomponentKeyEntity>? = null
    // Each cleared bit marks a parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here, while an absent id fails later through
        // missingProperty; id clears no mask bit, so bit 0 stays set.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          keys = nullableArrayOfSubcomponentKeyEntityAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -15 is -1 with bits 1, 2 and 3 cleared, so this path runs only when url, name and keys all
    // appeared; for example, without name the mask ends as -11 and the reflective path is taken.
    if (mask0 == -15) {
      return SubcomponentTypeEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          url = url,
          name = name,
          keys = keys
      )
    } else {
      // Missing parameters fall back to their defaults through the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubcomponentTypeEntity> = this.constructorRef
          ?: SubcomponentTypeEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Array<SubcomponentKeyEntity>::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The bits still set in mask0 tell the Kotlin synthetic constructor which arguments to
      // replace with defaults, and the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          url,
          name,
          keys,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable url, name and keys are passed to their adapters as null rather than skipped.
   */
  override fun toJson(writer: JsonWriter, value_: SubcomponentTypeEntity?) {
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
    nullableArrayOfSubcomponentKeyEntityAdapter.toJson(writer, value_.keys)
    writer.endObject()
  }
}

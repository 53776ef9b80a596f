/*
 * Converts ComponentKeyEntity to and from a JSON object with Moshi. fromJson matches names against
 * a fixed options table and notes in a bitmask which optional fields appeared. It then calls the
 * primary constructor or a cached reflective constructor that takes the mask. toJson writes all
 * five fields in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComponentKeyEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComponentKeyEntity>() {
  /**
   * Each position here is the index that selectName returns, so the when branches in fromJson
   * follow this order; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "keyType",
      "order", "componentType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Uses the boxed Int type, unlike intAdapter, so order and componentType can carry null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * Looked up once, on the first input that lacks an optional field, then reused; Volatile makes
   * the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ComponentKeyEntity>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ComponentKeyEntity").append(')')
   }

  override fun fromJson(reader: JsonReader): ComponentKeyEntity {
    var localConstructor: Constructor<ComponentKeyEntity>? = constructorRef
    var id: Int? = null
    var name: String? = null
    var keyType: String? = null
    var order: Int? = null
    var componentType: Int? = null
    // All bits start set. Reading name, keyType, order or componentType clears bits 1 to 4; bit 0,
    // for id, is never cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id is required, so an explicit null fails here and an absent id fails after the loop.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          keyType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          order = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          componentType = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, so all four optional fields were present, even if
    // some were null.
    if (mask == 0xffffffe1.toInt()) {
      // All parameters with defaults were present, call the constructor directly
      return ComponentKeyEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          keyType = keyType,
          order = order,
          componentType = componentType
      )
    }
    // For example, JSON with only id and name leaves mask at 0xfffffffd, so this reflective path
    // fills in the defaults for keyType, order and componentType.
    if (localConstructor == null) {
      localConstructor = ComponentKeyEntity::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
    }
    // The trailing null fills the marker parameter; mask tells the constructor which arguments to
    // replace with their declared defaults.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        keyType,
        order,
        componentType,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComponentKeyEntity?) {
    // A null value is rejected; callers that need nullable output wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("keyType")
    nullableStringAdapter.toJson(writer, value_.keyType)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("componentType")
    nullableIntAdapter.toJson(writer, value_.componentType)
    writer.endObject()
  }
}

/*
 * Reads and writes ComponentEntity as a JSON object with nine keys, using one adapter per value
 * type, all taken from the Moshi instance when the adapter is built. fromJson fills a local for
 * each known key, skips unknown keys, and keeps a bit mask of which optional keys appeared. When
 * the object ends, it builds the entity directly if all eight optional keys were seen. Otherwise
 * it uses a cached reflective constructor that takes the mask and fills the missing fields with
 * their null defaults. toJson emits all nine keys in declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComponentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentEntity>() {
  /**
   * The position of each name is the index selectName returns, matching the when branches below;
   * reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "url", "description", "componentTypeId", "componentTypeName",
      "componentType", "details", "documents", "subcomponents")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Serves url, description and componentTypeName alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Uses the boxed Int type so a JSON null can be read as null, unlike the primitive adapter used
   * for id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "componentTypeId")

  private val nullableComponentTypeEntityAdapter: JsonAdapter<ComponentTypeEntity?> =
      moshi.adapter(ComponentTypeEntity::class.java, emptySet(), "componentType")

  /**
   * Types.arrayOf builds the array type, so Moshi resolves the adapter for the element type
   * DetailEntity.
   */
  private val nullableArrayOfDetailEntityAdapter: JsonAdapter<Array<DetailEntity>?> =
      moshi.adapter(Types.arrayOf(DetailEntity::class.java), emptySet(), "details")

  private val nullableArrayOfDocumentEntityAdapter: JsonAdapter<Array<DocumentEntity>?> =
      moshi.adapter(Types.arrayOf(DocumentEntity::class.java), emptySet(), "documents")

  private val nullableArrayOfSubcomponentEntityAdapter: JsonAdapter<Array<SubcomponentEntity>?> =
      moshi.adapter(Types.arrayOf(SubcomponentEntity::class.java), emptySet(), "subcomponents")

  /**
   * Filled on the first use of the defaults path; Volatile makes the cached value visible to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<ComponentEntity>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ComponentEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): ComponentEntity {
    var id: Int? = null
    var url: String? = null
    var description: String? = null
    var componentTypeId: Int? = null
    var componentTypeName: String? = null
    var componentType: ComponentTypeEntity? = null
    var details: Array<DetailEntity>? = null
    var documents: Array<DocumentEntity>? = null
    var subcomponents: Array<SubcomponentEntity>? = null
    // Bits 1 to 8 stand for url through subcomponents, in option order, and each is cleared when
    // its key is read; bit 0, for id, always stays set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including nested objects or arrays, are consumed,
          // so the reader stays positioned at the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null id is rejected at once, while an absent id is caught only after the loop.
          id = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          componentTypeId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          componentTypeName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          componentType = nullableComponentTypeEntityAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          details = nullableArrayOfDetailEntityAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          documents = nullableArrayOfDocumentEntityAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          subcomponents = nullableArrayOfSubcomponentEntityAdapter.fromJson(reader)
          // 0xfffffeff clears bit 8, which belongs to the last optional parameter.
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 is -1 with bits 1 to 8 cleared; for example, an object holding only id and url
    // leaves the mask at 0xfffffffd, so bits 2 to 8 stay set and the seven missing fields take
    // defaults through the reflective constructor.
    if (mask == 0xfffffe01.toInt()) {
      // All parameters with reflection defaults are present.
      return ComponentEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          url = url,
          description = description,
          componentTypeId = componentTypeId,
          componentTypeName = componentTypeName,
          componentType = componentType,
          details = details,
          documents = documents,
          subcomponents = subcomponents
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ComponentEntity> = this.constructorRef ?:
          ComponentEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaObjectType,
              String::class.java, ComponentTypeEntity::class.java, Array<DetailEntity>::class.java,
          Array<DocumentEntity>::class.java, Array<SubcomponentEntity>::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument list mirrors the declared constructor: the nine values, then the mask, then
      // null for the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          url,
          description,
          componentTypeId,
          componentTypeName,
          componentType,
          details,
          documents,
          subcomponents,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ComponentEntity?) {
    // Writing a null entity is refused; callers wrap the adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("componentTypeId")
    nullableIntAdapter.toJson(writer, value_.componentTypeId)
    writer.name("componentTypeName")
    nullableStringAdapter.toJson(writer, value_.componentTypeName)
    writer.name("componentType")
    nullableComponentTypeEntityAdapter.toJson(writer, value_.componentType)
    // Null arrays and fields are passed on as null, and the writer's serializeNulls setting
    // decides whether such keys appear in the output.
    writer.name("details")
    nullableArrayOfDetailEntityAdapter.toJson(writer, value_.details)
    writer.name("documents")
    nullableArrayOfDocumentEntityAdapter.toJson(writer, value_.documents)
    writer.name("subcomponents")
    nullableArrayOfSubcomponentEntityAdapter.toJson(writer, value_.subcomponents)
    writer.endObject()
  }
}

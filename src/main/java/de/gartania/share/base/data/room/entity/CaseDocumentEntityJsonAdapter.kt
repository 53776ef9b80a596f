/*
 * Converts CaseDocumentEntity to and from a JSON object, handing each field to a Moshi adapter
 * fetched once in the constructor. fromJson matches each key by its index in options and stores
 * the value in a nullable local. It skips unknown keys, then builds the entity and fails if a
 * required key never appeared. toJson writes all six keys in a fixed order and emits JSON null
 * when case or parent is absent.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CaseDocumentEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CaseDocumentEntity>() {
  /**
   * Each index here must match a when branch in fromJson, and "case" fills caseId, so reordering
   * either side assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "contentType",
      "case", "parent", "isEditable")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val documentEntityAdapter: JsonAdapter<DocumentEntity> =
      moshi.adapter(DocumentEntity::class.java, emptySet(), "content")

  private val contentTypeAdapter: JsonAdapter<ContentType> =
      moshi.adapter(ContentType::class.java, emptySet(), "contentType")

  /**
   * The boxed Int type lets this adapter read and write JSON null; caseId and parent both use it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "caseId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEditable")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CaseDocumentEntity").append(')') } 

  public override fun fromJson(reader: JsonReader): CaseDocumentEntity {
    var id: Int? = null
    var content: DocumentEntity? = null
    var contentType: ContentType? = null
    var caseId: Int? = null
    var parent: Int? = null
    var isEditable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, while a missing key fails
        // only after the whole object has been read.
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> content = documentEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        2 -> contentType = contentTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentType", "contentType", reader)
        // A JSON null is kept as null, the same result as when the key is absent.
        3 -> caseId = nullableIntAdapter.fromJson(reader)
        4 -> parent = nullableIntAdapter.fromJson(reader)
        5 -> isEditable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isEditable", "isEditable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys are not rejected; the last value read for a key wins.
    return CaseDocumentEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
            reader),
        caseId = caseId,
        parent = parent,
        isEditable = isEditable ?: throw Util.missingProperty("isEditable", "isEditable",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CaseDocumentEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("content")
    documentEntityAdapter.toJson(writer, value_.content)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value_.contentType)
    // The key "case" is written for caseId, so the output reads back through the same options
    // table.
    writer.name("case")
    nullableIntAdapter.toJson(writer, value_.caseId)
    writer.name("parent")
    nullableIntAdapter.toJson(writer, value_.parent)
    writer.name("isEditable")
    booleanAdapter.toJson(writer, value_.isEditable)
    writer.endObject()
  }
}

/*
 * Converts CaseProcessOrderEntity to and from a two-key JSON object. fromJson reads processId and
 * order in any order, skipping unknown keys, then builds the entity with a direct constructor call
 * since neither property has a default; toJson writes both keys back.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaseProcessOrderEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaseProcessOrderEntity>() {
  /**
   * selectName gives 0 for processId, 1 for order and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("processId",
      "order")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "processId")

  /**
   * Capacity 44 is 21 for the prefix, 22 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CaseProcessOrderEntity").append(')') }

  override fun fromJson(reader: JsonReader): CaseProcessOrderEntity {
    var processId: Int? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here; a repeated key keeps its last value.
        0 -> processId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("processId", "processId", reader)
        1 -> order = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("order", "order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys fail only here, after the whole object has been read; processId is checked
    // first.
    return CaseProcessOrderEntity(
        processId = processId ?: throw Util.missingProperty("processId",
            "processId", reader), order = order ?:
        throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CaseProcessOrderEntity?) {
    // A null entity is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("processId")
    intAdapter.toJson(writer, value_.processId)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}

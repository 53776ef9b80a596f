/*
 * Converts WorkflowReportPreviewEntity to and from a JSON object with three nullable strings:
 * taskId, status and fileUrl. fromJson reads the keys in any order into locals, skips unknown
 * ones, and builds the entity after the object ends, so a missing key becomes null. toJson writes
 * the three keys in that order and throws on a null entity.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkflowReportPreviewEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkflowReportPreviewEntity>() {
  /**
   * Positions 0 to 2 are the numbers matched by the when branches in fromJson, so both must keep
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId", "status",
      "fileUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "taskId")

  /**
   * The capacity 49 is the exact length: 21 for the prefix with its opening parenthesis, 27 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkflowReportPreviewEntity").append(')') }

  override fun fromJson(reader: JsonReader): WorkflowReportPreviewEntity {
    var taskId: String? = null
    var status: String? = null
    var fileUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> taskId = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStringAdapter.fromJson(reader)
        2 -> fileUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The locals start at null and are only assigned by matched keys, so empty input like {}
    // yields an entity with all three fields null.
    return WorkflowReportPreviewEntity(
        taskId = taskId,
        status = status,
        fileUrl = fileUrl
    )
  }

  override fun toJson(writer: JsonWriter, entity: WorkflowReportPreviewEntity?) {
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("taskId")
    nullableStringAdapter.toJson(writer, entity.taskId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, entity.status)
    writer.name("fileUrl")
    nullableStringAdapter.toJson(writer, entity.fileUrl)
    writer.endObject()
  }
}

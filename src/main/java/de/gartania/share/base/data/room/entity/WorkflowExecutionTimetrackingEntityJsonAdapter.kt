/*
 * Converts WorkflowExecutionTimetrackingEntity to and from a JSON object with four string fields,
 * each of which may be null. fromJson collects the values into locals in whatever key order they
 * arrive, skips unknown keys, and builds the entity only after the object is closed. toJson writes
 * the four names in a fixed order. Both directions share one nullable string adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkflowExecutionTimetrackingEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowExecutionTimetrackingEntity>() {
  /**
   * The index of each name here is the number the when branches in fromJson match on: 0 is
   * timeTrackingId and 3 is stoppedAt. Reordering these names means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeTrackingId", "stepId",
      "startedAt", "stoppedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timeTrackingId")

  /**
   * The capacity 57 is the exact length of the result: 21 for the prefix with its opening
   * parenthesis, 35 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("WorkflowExecutionTimetrackingEntity").append(')') }

  override fun fromJson(reader: JsonReader): WorkflowExecutionTimetrackingEntity {
    var timeTrackingId: String? = null
    var stepId: String? = null
    var startedAt: String? = null
    var stoppedAt: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeTrackingId = nullableStringAdapter.fromJson(reader)
        1 -> stepId = nullableStringAdapter.fromJson(reader)
        2 -> startedAt = nullableStringAdapter.fromJson(reader)
        3 -> stoppedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, so it ends up the same as a key given an
    // explicit JSON null.
    return WorkflowExecutionTimetrackingEntity(
        timeTrackingId = timeTrackingId,
        stepId = stepId,
        startedAt = startedAt,
        stoppedAt = stoppedAt
    )
  }

  override fun toJson(writer: JsonWriter, entity: WorkflowExecutionTimetrackingEntity?) {
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeTrackingId")
    nullableStringAdapter.toJson(writer, entity.timeTrackingId)
    writer.name("stepId")
    nullableStringAdapter.toJson(writer, entity.stepId)
    writer.name("startedAt")
    nullableStringAdapter.toJson(writer, entity.startedAt)
    writer.name("stoppedAt")
    nullableStringAdapter.toJson(writer, entity.stoppedAt)
    writer.endObject()
  }
}

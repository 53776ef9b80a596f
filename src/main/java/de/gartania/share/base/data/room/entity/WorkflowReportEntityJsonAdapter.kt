/*
 * Converts WorkflowReportEntity to and from a JSON object with six keys. Only id is required:
 * fromJson throws when id is null and also when id never appears. The other five keys accept null
 * or absence. Values are gathered into locals in any order, unknown keys are skipped, and the
 * entity is built once the object ends. toJson writes the keys in declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkflowReportEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkflowReportEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user",
      "lastModifiedOn", "workflowRevision", "report", "totalTime")

  /**
   * This adapter has a non-null type, but its result is still checked with an elvis in fromJson,
   * so a JSON null for id fails with a named error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "user")

  /**
   * It requests the boxed Integer type, unlike intAdapter, so that workflowRevision can be read
   * and written as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "workflowRevision")
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("WorkflowReportEntity").append(')') }

  override fun fromJson(reader: JsonReader): WorkflowReportEntity {
    // The local is held nullable so that a key that never appears can be detected when the entity
    // is built.
    var id: Int? = null
    var user: String? = null
    var lastModifiedOn: String? = null
    var workflowRevision: Int? = null
    var report: String? = null
    var totalTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This covers an explicit JSON null for id. A key that is absent is caught instead by
        // missingProperty when the entity is constructed.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> user = nullableStringAdapter.fromJson(reader)
        2 -> lastModifiedOn = nullableStringAdapter.fromJson(reader)
        3 -> workflowRevision = nullableIntAdapter.fromJson(reader)
        4 -> report = nullableStringAdapter.fromJson(reader)
        5 -> totalTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"user":"a"} is parsed but throws missingProperty here, because id was never set.
    // {"id":3} yields id 3 with every other field null.
    return WorkflowReportEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        user = user,
        lastModifiedOn = lastModifiedOn,
        workflowRevision = workflowRevision,
        report = report,
        totalTime = totalTime
    )
  }

  override fun toJson(writer: JsonWriter, entity: WorkflowReportEntity?) {
    if (entity == null) {
      // This throws rather than writing a JSON null. Callers that need null entities must wrap the
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, entity.id)
    writer.name("user")
    nullableStringAdapter.toJson(writer, entity.user)
    writer.name("lastModifiedOn")
    nullableStringAdapter.toJson(writer, entity.lastModifiedOn)
    writer.name("workflowRevision")
    nullableIntAdapter.toJson(writer, entity.workflowRevision)
    writer.name("report")
    nullableStringAdapter.toJson(writer, entity.report)
    writer.name("totalTime")
    nullableStringAdapter.toJson(writer, entity.totalTime)
    writer.endObject()
  }
}

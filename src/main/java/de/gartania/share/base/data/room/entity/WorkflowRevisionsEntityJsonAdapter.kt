/*
 * Converts a WorkflowRevisionsEntity to and from a JSON object with the keys id, workflowRevisions
 * and dueDate. Reading matches each key against a fixed name table and hands its value to an
 * adapter taken from Moshi at construction. The entity is built once the object closes, and
 * writing emits all three keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WorkflowRevisionsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkflowRevisionsEntity>() {
  /**
   * The positions 0, 1 and 2 of these names are the values selectName returns, so this order must
   * match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "workflowRevisions",
      "dueDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableArrayOfWorkflowEntityAdapter: JsonAdapter<Array<WorkflowEntity>?> =
      moshi.adapter(Types.arrayOf(WorkflowEntity::class.java), emptySet(), "workflowRevisions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dueDate")

  override fun toString(): String = "GeneratedJsonAdapter(WorkflowRevisionsEntity)"

  override fun fromJson(reader: JsonReader): WorkflowRevisionsEntity {
    // Locals start as null so that, after the loop, a key that never appeared can be told apart
    // from one that did.
    var id: Int? = null
    var workflowRevisions: Array<WorkflowEntity>? = null
    var dueDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails at once, while the other two keys accept null.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> workflowRevisions = nullableArrayOfWorkflowEntityAdapter.fromJson(reader)
        2 -> dueDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values, so {"id":1,"x":[2]} yields id 1
          // and null for the rest.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent id throws here, and for a repeated key the last value read wins.
    return WorkflowRevisionsEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        workflowRevisions = workflowRevisions,
        dueDate = dueDate
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkflowRevisionsEntity?) {
    // A null entity is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("workflowRevisions")
    nullableArrayOfWorkflowEntityAdapter.toJson(writer, value.workflowRevisions)
    writer.name("dueDate")
    nullableStringAdapter.toJson(writer, value.dueDate)
    writer.endObject()
  }
}

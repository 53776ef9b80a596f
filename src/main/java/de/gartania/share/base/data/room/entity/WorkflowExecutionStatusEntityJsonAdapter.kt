/*
 * Converts WorkflowExecutionStatusEntity to and from a JSON object with five keys, using nested
 * adapters fetched once from Moshi at construction. fromJson reads the object key by key and
 * stores each value in a local variable chosen by the key's index in options, then builds the
 * entity. toJson writes the same keys in the same order. executedSteps goes through the array
 * adapter Moshi resolves for WorkflowExecutionStepFinishEntity.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkflowExecutionStatusEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkflowExecutionStatusEntity>() {
  /**
   * selectName returns each name's position in this list, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "workflowId", "status",
      "clientStartedOn", "executedSteps")

  /**
   * Shared by id and workflowId, just as status and clientStartedOn share the String adapter
   * below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val nullableArrayOfWorkflowExecutionStepFinishEntityAdapter:
      JsonAdapter<Array<WorkflowExecutionStepFinishEntity>?> =
      moshi.adapter(Types.arrayOf(WorkflowExecutionStepFinishEntity::class.java), emptySet(),
      "executedSteps")

  override fun toString(): String {
    // A capacity of 51 fits exactly: 21 characters of prefix, 29 of class name and 1 closing
    // parenthesis.
    val result = StringBuilder(51)
    result.append("GeneratedJsonAdapter(").append("WorkflowExecutionStatusEntity").append(')')
    return result.toString()
  }

  /**
   * Keys missing from the input leave their field null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): WorkflowExecutionStatusEntity {
    var id: Int? = null
    var workflowId: Int? = null
    var status: String? = null
    var clientStartedOn: String? = null
    var executedSteps: Array<WorkflowExecutionStepFinishEntity>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped as well, or the next hasNext and selectName calls would
          // see it instead of a key.
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> workflowId = nullableIntAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> clientStartedOn = nullableStringAdapter.fromJson(reader)
        4 -> executedSteps = nullableArrayOfWorkflowExecutionStepFinishEntityAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return WorkflowExecutionStatusEntity(
        id = id,
        workflowId = workflowId,
        status = status,
        clientStartedOn = clientStartedOn,
        executedSteps = executedSteps
    )
  }

  override fun toJson(writer: JsonWriter, entity: WorkflowExecutionStatusEntity?) {
    // A null entity throws here and is never written as JSON null.
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, entity.id)
    writer.name("workflowId")
    nullableIntAdapter.toJson(writer, entity.workflowId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, entity.status)
    writer.name("clientStartedOn")
    nullableStringAdapter.toJson(writer, entity.clientStartedOn)
    writer.name("executedSteps")
    nullableArrayOfWorkflowExecutionStepFinishEntityAdapter.toJson(writer, entity.executedSteps)
    writer.endObject()
  }
}

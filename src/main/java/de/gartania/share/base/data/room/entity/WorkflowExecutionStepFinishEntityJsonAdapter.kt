/*
 * Converts WorkflowExecutionStepFinishEntity to and from a JSON object with seven keys, using
 * adapters obtained from Moshi when the adapter is constructed. fromJson matches each incoming
 * name against options and sends its value to the adapter for that field's type, collecting the
 * results in locals before building the entity. toJson emits all seven keys in the order of
 * options. Nested widgetData elements are handled by the array adapter Moshi resolves for
 * WidgetDataEntity.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkflowExecutionStepFinishEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkflowExecutionStepFinishEntity>() {
  /**
   * The index of each name is the value selectName returns, which the when branches in fromJson
   * rely on, so keep both in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "stepId",
      "clientFinishedOn", "status", "contentFile", "contentText", "widgetData")

  /**
   * Serves all five String fields: id, clientFinishedOn, status, contentFile and contentText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Here only stepId is an Int; id is read as a String.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stepId")

  private val nullableArrayOfWidgetDataEntityAdapter: JsonAdapter<Array<WidgetDataEntity>?> =
      moshi.adapter(Types.arrayOf(WidgetDataEntity::class.java), emptySet(), "widgetData")

  override fun toString(): String {
    // 55 is the exact length: 21 for the prefix, 33 for the class name and 1 for the parenthesis.
    val result = StringBuilder(55)
    result.append("GeneratedJsonAdapter(").append("WorkflowExecutionStepFinishEntity").append(')')
    return result.toString()
  }

  /**
   * Fields absent from the input stay null, so {"stepId":3,"extra":1} gives stepId 3, with "extra"
   * skipped and every other field null.
   */
  override fun fromJson(reader: JsonReader): WorkflowExecutionStepFinishEntity {
    var id: String? = null
    var stepId: Int? = null
    var clientFinishedOn: String? = null
    var status: String? = null
    var contentFile: String? = null
    var contentText: String? = null
    var widgetData: Array<WidgetDataEntity>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token, where a key is
          // expected.
          reader.skipValue()
        }
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> stepId = nullableIntAdapter.fromJson(reader)
        2 -> clientFinishedOn = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableStringAdapter.fromJson(reader)
        4 -> contentFile = nullableStringAdapter.fromJson(reader)
        5 -> contentText = nullableStringAdapter.fromJson(reader)
        6 -> widgetData = nullableArrayOfWidgetDataEntityAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return WorkflowExecutionStepFinishEntity(
        id = id,
        stepId = stepId,
        clientFinishedOn = clientFinishedOn,
        status = status,
        contentFile = contentFile,
        contentText = contentText,
        widgetData = widgetData
    )
  }

  override fun toJson(writer: JsonWriter, entity: WorkflowExecutionStepFinishEntity?) {
    // Rejects a null entity outright instead of writing JSON null.
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, entity.id)
    writer.name("stepId")
    nullableIntAdapter.toJson(writer, entity.stepId)
    writer.name("clientFinishedOn")
    nullableStringAdapter.toJson(writer, entity.clientFinishedOn)
    writer.name("status")
    nullableStringAdapter.toJson(writer, entity.status)
    writer.name("contentFile")
    nullableStringAdapter.toJson(writer, entity.contentFile)
    writer.name("contentText")
    nullableStringAdapter.toJson(writer, entity.contentText)
    writer.name("widgetData")
    nullableArrayOfWidgetDataEntityAdapter.toJson(writer, entity.widgetData)
    writer.endObject()
  }
}

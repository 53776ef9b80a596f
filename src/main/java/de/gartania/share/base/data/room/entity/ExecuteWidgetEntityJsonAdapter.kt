/*
 * Converts ExecuteWidgetEntity to and from JSON, using the snake_case property names as keys.
 * step_id is required: a null read for it, or its absence, ends reading with an exception. The
 * other two keys may be missing or null. Unknown keys are skipped, and writing emits all three
 * keys in order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExecuteWidgetEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExecuteWidgetEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("step_id",
            "client_finished_on", "widget_data")

    /**
     * Looked up for the primitive Int type because step_id is non-null; the elvis after the read
     * turns a null result into unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "step_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "client_finished_on")

    private val nullableArrayOfWidgetDataEntityAdapter: JsonAdapter<Array<WidgetDataEntity>?> =
            moshi.adapter<Array<WidgetDataEntity>?>(Types.arrayOf(WidgetDataEntity::class.java),
            emptySet(), "widget_data")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ExecuteWidgetEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ExecuteWidgetEntity {
        reader.beginObject()
        // Held as Int? only to tell whether the key was seen; there are no default parameters, so
        // the constructor is always called directly.
        var step_id: Int? = null
        var client_finished_on: String? = null
        var widget_data: Array<WidgetDataEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> step_id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("step_id", "step_id", reader)
                1 -> client_finished_on = nullableStringAdapter.fromJson(reader)
                2 -> widget_data = nullableArrayOfWidgetDataEntityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing step_id throws missingProperty here, after the whole object has been consumed.
        return ExecuteWidgetEntity(
                step_id = step_id ?: throw Util.missingProperty("step_id", "step_id", reader),
                client_finished_on = client_finished_on,
                widget_data = widget_data)
    }

    /**
     * A null value throws; wrap this adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ExecuteWidgetEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("step_id")
        intAdapter.toJson(writer, value.step_id)
        writer.name("client_finished_on")
        nullableStringAdapter.toJson(writer, value.client_finished_on)
        writer.name("widget_data")
        nullableArrayOfWidgetDataEntityAdapter.toJson(writer, value.widget_data)
        writer.endObject()
    }
}

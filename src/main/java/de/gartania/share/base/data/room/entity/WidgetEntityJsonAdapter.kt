/*
 * Reads and writes WidgetEntity as a JSON object with widgetType and content keys. The type goes
 * through Moshi's enum adapter. Content goes through an array adapter that hands each element to
 * the adapter for WidgetContentEntity, so nested objects are parsed in the same call. Missing keys
 * leave fields null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WidgetEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widgetType", "content")

    private val nullableWidgetTypeAdapter: JsonAdapter<WidgetEntity.WidgetType?> =
        moshi.adapter<WidgetEntity.WidgetType?>(WidgetEntity.WidgetType::class.java, emptySet(),
            "widgetType")

    private val nullableArrayOfWidgetContentEntityAdapter: JsonAdapter<Array<WidgetContentEntity>?> =
        moshi.adapter<Array<WidgetContentEntity>?>(Types.arrayOf(WidgetContentEntity::class.java), emptySet(),
        "content")

    /**
     * Capacity 34 is the length of GeneratedJsonAdapter(WidgetEntity).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WidgetEntity").append(')') }

    override fun fromJson(reader: JsonReader): WidgetEntity {
        var widgetType: WidgetEntity.WidgetType? = null
        var content: Array<WidgetContentEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetType = nullableWidgetTypeAdapter.fromJson(reader)
                // A JSON null yields a null array, while [] yields an empty one.
                1 -> content = nullableArrayOfWidgetContentEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WidgetEntity(
            widgetType = widgetType,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgetType")
        nullableWidgetTypeAdapter.toJson(writer, value.widgetType)
        writer.name("content")
        // The content adapter writes the elements one by one, in array order.
        nullableArrayOfWidgetContentEntityAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}

/*
 * Reads and writes WidgetContentEntity as a JSON object with optionType and name keys. fromJson
 * walks the object key by key, hands each known value to a nested Moshi adapter and builds the
 * entity at the end. toJson writes both keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetContentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetContentEntity>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 for optionType and 1 for name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionType", "name")

    private val nullableOptionTypeAdapter: JsonAdapter<WidgetContentEntity.OptionType?> =
        moshi.adapter<WidgetContentEntity.OptionType?>(WidgetContentEntity.OptionType::class.java,
            emptySet(), "optionType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")

    /**
     * Capacity 41 is the exact length of GeneratedJsonAdapter(WidgetContentEntity).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WidgetContentEntity").append(')') }

    override fun fromJson(reader: JsonReader): WidgetContentEntity {
        var optionType: WidgetContentEntity.OptionType? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a missing key leaves the field null.
            when (reader.selectName(options)) {
                0 -> optionType = nullableOptionTypeAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WidgetContentEntity(
            optionType = optionType,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetContentEntity?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionType")
        nullableOptionTypeAdapter.toJson(writer, value.optionType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}

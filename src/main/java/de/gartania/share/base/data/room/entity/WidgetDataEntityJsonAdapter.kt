/*
 * Reads and writes WidgetDataEntity as a JSON object with name and text keys. fromJson keeps a bit
 * mask of the defaulted constructor arguments it found. When all were present, it calls the
 * primary constructor. Otherwise it calls the Kotlin default-argument constructor, which is
 * fetched once by reflection and kept in constructorRef.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetDataEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetDataEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<WidgetDataEntity>? = null

    /**
     * Capacity 38 is the length of GeneratedJsonAdapter(WidgetDataEntity).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WidgetDataEntity").append(')') }

    override fun fromJson(reader: JsonReader): WidgetDataEntity {
        var name: String? = null
        var text: String? = null
        // Each set bit marks a parameter that still takes its default; bit 1 stands for text.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 because text was given, even when the JSON value is an explicit
                    // null.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared, so text was read and no default is needed.
        if (mask0 == 0xfffffffd.toInt()) {
            return WidgetDataEntity(
                name = name,
                text = text
            )
        }
        // Example: JSON without text leaves mask0 at -1, so this constructor fills text with its
        // default, null.
        val localConstructor: Constructor<WidgetDataEntity> = this.constructorRef ?:
                WidgetDataEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
            name,
            text,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetDataEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}

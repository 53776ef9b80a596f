/*
 * Converts DetailEntity objects to and from a four-key JSON object through Moshi. fromJson
 * collects values into local nullable variables while the keys arrive in any order, skips unknown
 * keys, and builds the entity only after the object is closed. Only id is required; keyName, keyId
 * and value may be absent or null. toJson writes all four keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DetailEntity].
 *
 * This adapter is normally created by the Moshi Kotlin codegen.
 */
class DetailEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "keyName", "keyId",
            "value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "keyName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "keyId")

    /**
     * Decoding into Any uses Moshi's generic object adapter, so a JSON number arrives as a Double,
     * an object as a Map and an array as a List.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "value")

    override fun toString(): String = "GeneratedJsonAdapter(DetailEntity)"

    override fun fromJson(reader: JsonReader): DetailEntity {
        reader.beginObject()
        // Kept nullable even though the property is a non-null Int, so an absent key can be told
        // apart from a real 0.
        var id: Int? = null
        var keyName: String? = null
        var keyId: Int? = null
        var value: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails here; a missing id fails when the entity is built.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> keyName = nullableStringAdapter.fromJson(reader)
                2 -> keyId = nullableIntAdapter.fromJson(reader)
                3 -> value = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            keyName = keyName,
            keyId = keyId,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("keyName")
        nullableStringAdapter.toJson(writer, value.keyName)
        writer.name("keyId")
        nullableIntAdapter.toJson(writer, value.keyId)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}

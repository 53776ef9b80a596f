/*
 * Converts ConfigEntity objects to and from JSON objects with five known keys through Moshi.
 * fromJson reads keys in any order, matches each against the options table and hands the value to
 * a nested adapter obtained from the Moshi instance at construction. Unknown keys are skipped.
 * Only companyName must be present and non-null; the other four may be absent or null. toJson
 * writes all five keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ConfigEntity].
 *
 * This adapter is normally created by the Moshi Kotlin codegen.
 */
class ConfigEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigEntity>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson test, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translation", "recording",
            "contactEmail", "contactPhone", "companyName")

    /**
     * Boolean::class.javaObjectType requests the boxed type so a JSON null can become a Kotlin
     * null; both translation and recording share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "translation")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contactEmail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "companyName")

    override fun toString(): String = "GeneratedJsonAdapter(ConfigEntity)"

    override fun fromJson(reader: JsonReader): ConfigEntity {
        reader.beginObject()
        var translation: Boolean? = null
        var recording: Boolean? = null
        var contactEmail: String? = null
        var contactPhone: String? = null
        var companyName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> translation = nullableBooleanAdapter.fromJson(reader)
                1 -> recording = nullableBooleanAdapter.fromJson(reader)
                2 -> contactEmail = nullableStringAdapter.fromJson(reader)
                3 -> contactPhone = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for companyName fails here, while a missing key fails only
                // when the entity is built below.
                4 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName", "companyName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigEntity(
            translation = translation,
            recording = recording,
            contactEmail = contactEmail,
            contactPhone = contactPhone,
            companyName = companyName ?: throw Util.missingProperty("companyName", "companyName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translation")
        nullableBooleanAdapter.toJson(writer, value.translation)
        writer.name("recording")
        nullableBooleanAdapter.toJson(writer, value.recording)
        writer.name("contactEmail")
        nullableStringAdapter.toJson(writer, value.contactEmail)
        writer.name("contactPhone")
        nullableStringAdapter.toJson(writer, value.contactPhone)
        writer.name("companyName")
        stringAdapter.toJson(writer, value.companyName)
        writer.endObject()
    }
}

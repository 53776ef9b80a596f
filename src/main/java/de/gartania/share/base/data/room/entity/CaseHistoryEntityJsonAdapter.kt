/*
 * Converts CaseHistoryEntity to and from a JSON object with Moshi. fromJson matches each key
 * against the options table, stores the value in a nullable local, and then builds the entity. It
 * throws if a required field is absent or explicitly null. toJson writes all six fields in a fixed
 * order. The sub-adapters are fetched from Moshi once at construction and shared by both
 * directions: intAdapter serves id and caseId, and stringAdapter serves type and content.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaseHistoryEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaseHistoryEntity>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 5
     * rely on this order and must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "type", "date", "caseId", "createdByUser", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * date is the only field allowed to be null; a JSON null or a missing key both leave it null
     * without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "date"
    )

    private val userEntityAdapter: JsonAdapter<UserEntity> = moshi.adapter(
        UserEntity::class.java,
        emptySet(), "createdByUser"
    )

    override fun fromJson(reader: JsonReader): CaseHistoryEntity {
        // Locals start as null so that after the loop a null means the key was never read, which
        // the constructor call turns into missingProperty.
        var id: Int? = null
        var type: String? = null
        var date: String? = null
        var caseId: Int? = null
        var createdByUser: UserEntity? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws unexpectedNull at once, which
                // is a different error from the key being absent.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                2 -> date = nullableStringAdapter.fromJson(reader)
                3 -> caseId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "caseId", "caseId", reader
                )
                4 -> createdByUser = userEntityAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull(
                        "createdByUser", "createdByUser", reader
                    )
                5 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before any missing-field check below runs.
        reader.endObject()
        // For example, {"id":1,"type":"x","caseId":2,"content":"c"} has no createdByUser, so it
        // throws missingProperty for createdByUser, while the absent date is accepted.
        return CaseHistoryEntity(
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            date = date,
            caseId = caseId ?: throw Util.missingProperty("caseId", "caseId",
                reader),
            createdByUser = createdByUser ?: throw Util.missingProperty(
                "createdByUser", "createdByUser", reader),
            content = content ?: throw Util.missingProperty("content", "content",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CaseHistoryEntity?) {
        // A null entity is rejected here; callers that need null support must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("date")
        // When date is null, the writer's serializeNulls setting decides whether the "date" name
        // and a null value appear in the output.
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("caseId")
        intAdapter.toJson(writer, value.caseId)
        writer.name("createdByUser")
        userEntityAdapter.toJson(writer, value.createdByUser)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 equals the length of the final text,
        // "GeneratedJsonAdapter(CaseHistoryEntity)".
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("CaseHistoryEntity")
            append(')')
        }
    }
}

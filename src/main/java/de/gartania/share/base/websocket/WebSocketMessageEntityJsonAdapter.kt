/*
 * Converts WebSocketMessageEntity to and from JSON with Moshi, reading the six known names in any
 * order and writing them back in a fixed order. The three delegate adapters are created once from
 * the Moshi instance passed to the constructor and reused for every call.
 */
package de.gartania.share.base.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class WebSocketMessageEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WebSocketMessageEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token", "type", "method", "id", "message", "params"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * message and params share one adapter for Map<String, Any>, so nested objects come back as
     * maps and numbers as Doubles.
     */
    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "message"
    )

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("WebSocketMessageEntity").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): WebSocketMessageEntity {
        var token: String? = null
        var type: String? = null
        var method: String? = null
        var id: Long? = null
        var message: MutableMap<String, Any>? = null
        var params: MutableMap<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, so 0 to 5 follow the order
            // token, type, method, id, message, params.
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> method = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableLongAdapter.fromJson(reader)
                4 -> message = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                5 -> params = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON stay null; no field is required.
        return WebSocketMessageEntity(token, type, method, id, message, params)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, entity: WebSocketMessageEntity?) {
        // A null entity is rejected; callers must wrap the adapter with nullSafe() to write null.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written in a fixed order, and null values are handed on to the
        // delegate adapters unchanged.
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, entity.token)
        writer.name("type")
        nullableStringAdapter.toJson(writer, entity.type)
        writer.name("method")
        nullableStringAdapter.toJson(writer, entity.method)
        writer.name("id")
        nullableLongAdapter.toJson(writer, entity.id)
        writer.name("message")
        nullableMutableMapOfStringAnyAdapter.toJson(writer, entity.message)
        writer.name("params")
        nullableMutableMapOfStringAnyAdapter.toJson(writer, entity.params)
        writer.endObject()
    }
}

/*
 * Converts WebSocketMessage objects to and from JSON objects with the keys token, type, id,
 * message and timeout, handing each value to a Moshi adapter built once in the constructor.
 * Reading walks the object key by key and keeps the last value seen for each key. Writing emits
 * all five keys in a fixed order.
 */
package de.gartania.share.base.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Moshi adapter reading and writing [WebSocketMessage] objects
 * */
class WebSocketMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebSocketMessage>() {

    /**
     * Each name's position is the index selectName returns, so reordering this list means
     * reordering the branches in fromJson; a name not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "type", "id", "message", "timeout")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "token")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi
        .adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Map values go through Moshi's standard adapter for Any, so JSON numbers inside message come
     * back as Double, not Int or Long.
     */
    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> = moshi
        .adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(Int::class.java, emptySet(), "timeout")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("WebSocketMessage").append(')') }

    override fun fromJson(reader: JsonReader): WebSocketMessage {
        var result_token: String? = null
        var result_type: String? = null
        var result_id: Long? = null
        var result_message: MutableMap<String, Any>? = null
        var result_timeout: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> result_token = this.nullableStringAdapter.fromJson(reader)
                1 -> result_type = this.nullableStringAdapter.fromJson(reader)
                2 -> result_id = this.nullableLongAdapter.fromJson(reader)
                3 -> result_message = this.nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                // A missing timeout key leaves result_timeout null, which is allowed; only a
                // present key whose value decodes to null is rejected here.
                4 -> result_timeout = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, nested objects and arrays included, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebSocketMessage(
            token = result_token,
            type = result_type,
            id = result_id,
            message = result_message
        ).apply {
            // Keeps the timeout the constructor set when the key was absent; JSON with timeout
            // 5000 yields 5000, JSON without it keeps the default.
            timeout = result_timeout ?: this.timeout
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value_.token)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value_.id)
        writer.name("message")
        this.nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.message)
        writer.name("timeout")
        this.intAdapter.toJson(writer, value_.timeout)
        writer.endObject()
    }
}

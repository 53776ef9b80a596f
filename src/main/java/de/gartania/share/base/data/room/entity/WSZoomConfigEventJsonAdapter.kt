/*
 * Converts WSZoomConfigEvent to and from a JSON object with the keys maxZoom,
 * zoomOperationTimerDuration, zoomTimerLockDuration and zoomData. Reading maps each key to an
 * index through a fixed options table and parses the value with either a shared Int adapter or a
 * WSZoomDataStop adapter obtained from Moshi. The event is built only after the object closes.
 * Writing emits all four keys in table order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WSZoomConfigEventJsonAdapter(moshi: Moshi) : JsonAdapter<WSZoomConfigEvent>() {

    /**
     * Positions in this list are the case numbers that selectName returns in fromJson, so
     * reordering these strings changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxZoom", "zoomOperationTimerDuration", "zoomTimerLockDuration", "zoomData")

    /**
     * One adapter serves all three numeric keys, even though it is requested under the name
     * maxZoom.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "maxZoom")

    private val nullableWSZoomDataStopAdapter: JsonAdapter<WSZoomDataStop?> = moshi.adapter(WSZoomDataStop::class.java, setOf(), "zoomData")
    override fun toString(): String {
        return "GeneratedJsonAdapter(WSZoomConfigEvent)"
    }

    override fun fromJson(reader: JsonReader): WSZoomConfigEvent {
        // Null here means the key has not been seen yet; if a key appears more than once in the
        // input, its last value wins.
        var maxZoom: Int? = null
        var zoomOperationTimerDuration: Int? = null
        var zoomTimerLockDuration: Int? = null
        var zoomData: WSZoomDataStop? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required number fails at once.
                    maxZoom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxZoom", "maxZoom", reader)
                }
                1 -> {
                    zoomOperationTimerDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomOperationTimerDuration", "zoomOperationTimerDuration", reader)
                }
                2 -> {
                    zoomTimerLockDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomTimerLockDuration", "zoomTimerLockDuration", reader)
                }
                3 -> {
                    // zoomData has no null check, so an absent key simply leaves it null.
                    zoomData = nullableWSZoomDataStopAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys fail only here. For example, an object holding only maxZoom
        // reports zoomOperationTimerDuration, which is the first key checked.
        return WSZoomConfigEvent(
                maxZoom = maxZoom ?: throw Util.missingProperty("maxZoom", "maxZoom", reader),
                zoomOperationTimerDuration = zoomOperationTimerDuration ?: throw Util.missingProperty("zoomOperationTimerDuration", "zoomOperationTimerDuration", reader),
                zoomTimerLockDuration = zoomTimerLockDuration ?: throw Util.missingProperty("zoomTimerLockDuration", "zoomTimerLockDuration", reader),
                zoomData = zoomData
        )
    }

    override fun toJson(writer: JsonWriter, value: WSZoomConfigEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxZoom")
        intAdapter.toJson(writer, value.maxZoom)

        writer.name("zoomOperationTimerDuration")
        intAdapter.toJson(writer, value.zoomOperationTimerDuration)

        writer.name("zoomTimerLockDuration")
        intAdapter.toJson(writer, value.zoomTimerLockDuration)

        writer.name("zoomData")
        nullableWSZoomDataStopAdapter.toJson(writer, value.zoomData)

        writer.endObject()
    }
}

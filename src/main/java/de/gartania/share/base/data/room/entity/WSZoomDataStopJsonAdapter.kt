/*
 * Converts WSZoomDataStop to and from a JSON object whose five keys are all required and non-null.
 * Reading maps each key to an index through the options table, parsing strings with one shared
 * String adapter and points with one shared PointF adapter, both from Moshi. The object is built
 * only after endObject, so missing keys are reported once the whole object has been read. Writing
 * emits the five keys in table order.
 */
package de.gartania.share.base.data.room.entity

import android.graphics.PointF
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WSZoomDataStopJsonAdapter(moshi: Moshi) : JsonAdapter<WSZoomDataStop>() {

    /**
     * Case numbers in fromJson are positions in this list, so participantId is 0 and lowerRight is
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("participantId", "imageSize", "zoomType", "upperLeft", "lowerRight")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "participantId")

    /**
     * The JSON form of a PointF depends on whatever adapter the given Moshi instance supplies for
     * that type, and this one adapter handles all three points.
     */
    private val pointFAdapter: JsonAdapter<PointF> = moshi.adapter(PointF::class.java, setOf(), "imageSize")

    override fun toString(): String {
        return "GeneratedJsonAdapter(WSZoomDataStop)"
    }

    override fun fromJson(reader: JsonReader): WSZoomDataStop {
        // Null here means the key has not been seen yet; if a key is repeated, the later value
        // overwrites the earlier one.
        var participantId: String? = null
        var imageSize: PointF? = null
        var zoomType: String? = null
        var upperLeft: PointF? = null
        var lowerRight: PointF? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike zoomData in WSZoomConfigEvent, every field here rejects an explicit
                    // JSON null at once.
                    participantId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("participantId", "participantId", reader)
                }
                1 -> {
                    imageSize = pointFAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageSize", "imageSize", reader)
                }
                2 -> {
                    zoomType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zoomType", "zoomType", reader)
                }
                3 -> {
                    upperLeft = pointFAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("upperLeft", "upperLeft", reader)
                }
                4 -> {
                    lowerRight = pointFAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lowerRight", "lowerRight", reader)
                }
                -1 -> {
                    // Keys outside the table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in declaration order, so an object lacking both zoomType and
        // lowerRight reports zoomType.
        return WSZoomDataStop(
                participantId = participantId
                        ?: throw Util.missingProperty("participantId", "participantId", reader),
                imageSize = imageSize
                        ?: throw Util.missingProperty("imageSize", "imageSize", reader),
                zoomType = zoomType
                        ?: throw Util.missingProperty("zoomType", "zoomType", reader),
                upperLeft = upperLeft
                        ?: throw Util.missingProperty("upperLeft", "upperLeft", reader),
                lowerRight = lowerRight
                        ?: throw Util.missingProperty("lowerRight", "lowerRight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WSZoomDataStop?) {
        if (value == null) {
            // Passing null fails here instead of writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participantId")
        stringAdapter.toJson(writer, value.participantId)

        writer.name("imageSize")
        pointFAdapter.toJson(writer, value.imageSize)

        writer.name("zoomType")
        stringAdapter.toJson(writer, value.zoomType)

        writer.name("upperLeft")
        pointFAdapter.toJson(writer, value.upperLeft)

        writer.name("lowerRight")
        pointFAdapter.toJson(writer, value.lowerRight)

        writer.endObject()
    }
}

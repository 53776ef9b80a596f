/*
 * Converts WSCallParticipantStop to and from JSON with Moshi. fromJson matches each key to an
 * index in options, reads it with the adapter for that type and clears a bit in mask0 for each
 * defaulted parameter found. If all four were found it calls the primary constructor; otherwise it
 * calls the synthetic defaults constructor, found by reflection and cached in constructorRef,
 * passing the mask so Kotlin fills in the missing defaults. toJson writes all six names in a fixed
 * order.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WSCallParticipantStopJsonAdapter(moshi: Moshi) : JsonAdapter<WSCallParticipantStop>() {
    /**
     * Name order fixes the indices selectName returns below; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "streamId",
        "relayVideo", "relayAudio", "relayData",
        "videoType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "relayVideo")

    private val nullableVideoTypeAdapter: JsonAdapter<CallFragmentViewModel.VideoType?> = moshi.adapter(CallFragmentViewModel.VideoType::class.java, emptySet(), "videoType")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WSCallParticipantStop>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WSCallParticipantStop").append(')') }

    override fun fromJson(reader: JsonReader): WSCallParticipantStop {
        var id: String? = null
        var streamId: String? = null
        var relayVideo: Boolean? = false
        var relayAudio: Boolean? = false
        var relayData: Boolean? = false
        var videoType: CallFragmentViewModel.VideoType? = null

        // All bits start set; a cleared bit marks a parameter read from JSON, and a set bit tells
        // the defaults constructor to use the Kotlin default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> streamId = nullableStringAdapter.fromJson(reader)

                2 -> {
                    // A JSON null for a relay flag throws the exception built by
                    // Util.unexpectedNull instead of falling back to false.
                    relayVideo = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("relayVideo",
                                "relayVideo", reader)

                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    relayAudio = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("relayAudio",
                                "relayAudio", reader)

                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    relayData = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("relayData",
                                "relayData", reader)

                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // Cleared even when the value is null, so an explicit null counts as present.
                    mask0 = mask0 and 0x20.inv()

                    videoType = nullableVideoTypeAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skipping both name and value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted properties were read, so the primary constructor can be used directly
        if (mask0 == -61) {
            // -61 is -1 with 0x4, 0x8, 0x10 and 0x20 (60 in total) cleared; the bits for id and
            // streamId are never touched because those have no defaults.
            return WSCallParticipantStop(
                id = id,
                streamId = streamId,
                relayVideo = relayVideo ?: false,
                relayAudio = relayAudio ?: false,
                relayData = relayData ?: false,
                videoType = videoType
            )
        }
        // Six property types plus the Int mask and the marker. Example: JSON with only relayVideo
        // leaves mask0 at -1 and not 0x4, which is -5, so relayAudio, relayData and videoType take
        // their defaults.
        val localConstructor: Constructor<WSCallParticipantStop> = this.constructorRef
            ?: WSCallParticipantStop::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                CallFragmentViewModel.VideoType::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            streamId,
            relayVideo,
            relayAudio,
            relayData,
            videoType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WSCallParticipantStop?) {
        // A null value is rejected here; nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("streamId")
        nullableStringAdapter.toJson(writer, value.streamId)

        writer.name("relayVideo")
        booleanAdapter.toJson(writer, value.relayVideo)
        writer.name("relayAudio")
        booleanAdapter.toJson(writer, value.relayAudio)
        writer.name("relayData")
        booleanAdapter.toJson(writer, value.relayData)

        writer.name("videoType")
        nullableVideoTypeAdapter.toJson(writer, value.videoType)

        writer.endObject()
    }
}

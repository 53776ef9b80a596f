/*
 * Converts StepEntity to and from JSON with Moshi, using delegate adapters that are fetched once
 * from the Moshi instance when the adapter is built. fromJson matches names by position in the
 * options table and keeps each value in a local variable. It then builds the entity directly
 * through the primary constructor, or, when stepFinished or stepNumber was absent, through the
 * Kotlin default-arguments constructor, which it finds by reflection and caches. toJson writes the
 * twelve properties back in a fixed order. A null for id, stepType, contentType, stepFinished or
 * stepNumber throws a JsonDataException, and so does a missing id, stepType or contentType.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.gartania.share.base.data.room.entity.StepEntity.ContentType
import de.gartania.share.base.data.room.entity.StepEntity.StepType
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class StepEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StepEntity>() {
    /**
     * Positions in this table are the indices that selectName returns, so branch 0 is id and
     * branch 11 is stepNumber; inserting or reordering names shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "description", "stepType", "contentType", "contentFile", "contentText", "widget",
            "mandatory", "thumbnail", "stepFinished", "stepNumber")

    /**
     * Shared by id and stepNumber.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One nullable adapter serves name, description, contentFile, contentText and thumbnail; the
     * last argument only labels lookups and error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val stepTypeAdapter: JsonAdapter<StepType> = moshi.adapter(StepType::class.java,
            emptySet(), "stepType")

    private val contentTypeAdapter: JsonAdapter<ContentType> =
            moshi.adapter(ContentType::class.java, emptySet(), "contentType")

    private val nullableWidgetEntityAdapter: JsonAdapter<WidgetEntity?> =
            moshi.adapter(WidgetEntity::class.java, emptySet(), "widget")

    /**
     * javaObjectType requests the boxed Boolean so that mandatory can hold null, unlike the
     * primitive adapter used for stepFinished.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mandatory")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "stepFinished")

    /**
     * Filled on first need by the reflective constructor lookup; Volatile makes the stored
     * reference visible to other threads, and threads that race only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StepEntity>? = null

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("StepEntity").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): StepEntity {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var stepType: StepType? = null
        var contentType: ContentType? = null
        var contentFile: String? = null
        var contentText: String? = null
        var widget: WidgetEntity? = null
        var mandatory: Boolean? = null
        var thumbnail: String? = null
        // Placeholder values: when these names are absent from the JSON their mask bits stay set,
        // and the default-arguments constructor uses the declared defaults instead of these
        // values.
        var stepFinished: Boolean? = false
        var stepNumber: Int? = 0
        // Starts with all bits set; reading a defaulted property clears its bit, 0x400 (bit 10)
        // for stepFinished and 0x800 (bit 11) for stepNumber, matching their argument positions.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here through unexpectedNull, while an absent id is
                // caught only after the loop, through missingProperty.
                0 -> id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                                "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> stepType =
                        stepTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepType",
                                "stepType", reader)
                4 -> contentType =
                        contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                                "contentType", reader)
                5 -> contentFile = nullableStringAdapter.fromJson(reader)
                6 -> contentText = nullableStringAdapter.fromJson(reader)
                7 -> widget = nullableWidgetEntityAdapter.fromJson(reader)
                8 -> mandatory = nullableBooleanAdapter.fromJson(reader)
                9 -> thumbnail = nullableStringAdapter.fromJson(reader)
                10 -> {
                    stepFinished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stepFinished", "stepFinished", reader)
                    // Present in the JSON, so its default value is not used.
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    stepNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stepNumber", "stepNumber", reader)
                    // Present in the JSON, so its default value is not used.
                    mask = mask and 0x800.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked value: -1 with 0x400 and 0x800 cleared is -1 - 3072 = -3073, so equality means
        // both stepFinished and stepNumber came from the JSON; if only stepNumber was read the
        // mask is -2049 and the else branch runs.
        if (mask == -3073) {
            // All properties with defaults were read, so the primary constructor is enough.
            @Suppress("UNCHECKED_CAST")
            return StepEntity(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    description = description,
                    stepType = stepType ?: throw Util.missingProperty("stepType", "stepType",
                            reader),
                    contentType = contentType ?: throw Util.missingProperty("contentType",
                            "contentType", reader),
                    contentFile = contentFile,
                    contentText = contentText,
                    widget = widget,
                    mandatory = mandatory,
                    thumbnail = thumbnail,
                    stepFinished = stepFinished as Boolean,
                    stepNumber = stepNumber as Int
            )
        } else {
            // The synthetic default-arguments constructor fills in the properties marked in the mask.
            val localConstructor: Constructor<StepEntity> = this.constructorRef
                    ?: StepEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, StepType::class.java,
                            ContentType::class.java, String::class.java, String::class.java,
                            WidgetEntity::class.java, Boolean::class.javaObjectType, String::class.java,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The lookup asks for the twelve property types followed by the int mask and the
            // DefaultConstructorMarker; the mask tells the constructor which arguments to replace
            // with their declared defaults, and the marker argument is passed as null.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    description,
                    stepType ?: throw Util.missingProperty("stepType", "stepType",
                            reader),
                    contentType ?: throw Util.missingProperty("contentType",
                            "contentType", reader),
                    contentFile,
                    contentText,
                    widget,
                    mandatory,
                    thumbnail,
                    stepFinished,
                    stepNumber,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes all twelve properties in the same order as the options table; a null input throws
     * unless the adapter is wrapped with nullSafe, and the writer's serializeNulls setting decides
     * whether null property values are written or left out.
     */
    override fun toJson(writer: JsonWriter, value: StepEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("stepType")
        stepTypeAdapter.toJson(writer, value.stepType)

        writer.name("contentType")
        contentTypeAdapter.toJson(writer, value.contentType)

        writer.name("contentFile")
        nullableStringAdapter.toJson(writer, value.contentFile)

        writer.name("contentText")
        nullableStringAdapter.toJson(writer, value.contentText)

        writer.name("widget")
        nullableWidgetEntityAdapter.toJson(writer, value.widget)

        writer.name("mandatory")
        nullableBooleanAdapter.toJson(writer, value.mandatory)

        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)

        writer.name("stepFinished")
        booleanAdapter.toJson(writer, value.stepFinished)

        writer.name("stepNumber")
        intAdapter.toJson(writer, value.stepNumber)

        writer.endObject()
    }
}

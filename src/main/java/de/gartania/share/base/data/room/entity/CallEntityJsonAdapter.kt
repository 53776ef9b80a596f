/*
 * Converts CallEntity to and from JSON with Moshi, passing each property's value to an adapter
 * obtained from the Moshi instance when this adapter is built. fromJson matches each key against a
 * fixed name table and stores the value in a local. For each constructor parameter that has a
 * Kotlin default and was present, it also clears one bit of an int mask. When every such parameter
 * was read it calls the constructor directly; otherwise it calls the synthetic defaults
 * constructor by reflection and caches it, so absent properties take their declared defaults.
 * isActive is not a constructor parameter and is assigned after construction. toJson writes all
 * seventeen keys, spelled as fromJson reads them.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

@Suppress("DEPRECATED_CALL_WITHOUT_ACCESSIBLE_CHECK", "unused")
public class CallEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallEntity>() {
    /**
     * selectName returns the index into this table, so its order must match the when branches in
     * fromJson. Three JSON names differ from the Kotlin properties: scheduledStart and
     * scheduledEnd feed plannedStart and plannedEnd, and case feeds caseEntity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "participants",
        "scheduledStart", "scheduledEnd", "earliestStart", "latestEnd", "invitationLink",
        "guestInvitee", "sendEmail", "caseId", "case", "chatGroupId", "managedByOutlook", "status",
        "isImmediate", "isActive")

    /**
     * Shared by id, caseId and chatGroupId, because one adapter serves every property of the same
     * type; the string argument names the property for Moshi's diagnostics.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val arrayOfCallParticipantEntityAdapter: JsonAdapter<Array<CallParticipantEntity>> =
        moshi.adapter(Types.arrayOf(CallParticipantEntity::class.java), emptySet(), "participants")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "plannedStart")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "invitationLink")

    private val nullableArrayOfGuestEntityAdapter: JsonAdapter<Array<GuestEntity>?> =
        moshi.adapter(Types.arrayOf(GuestEntity::class.java), emptySet(), "guestInvitee")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "sendEmail")

    private val nullableCaseEntityAdapter: JsonAdapter<CaseEntity?> =
        moshi.adapter(CaseEntity::class.java, emptySet(), "caseEntity")

    private val nullableCallPlannedStateAdapter: JsonAdapter<CallPlannedState?> =
        moshi.adapter(CallPlannedState::class.java, emptySet(), "status")

    /**
     * Built from the primitive boolean type and used for isImmediate and isActive, both of which
     * reject a JSON null in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isImmediate")

    @Volatile
    private var constructorRef: Constructor<CallEntity>? = null

    /**
     * Capacity 32 is exactly the result's length: 21 characters of prefix, 10 for CallEntity and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("CallEntity").append(')') }

    override fun fromJson(reader: JsonReader): CallEntity {
        var id: Int? = null
        var name: String? = null
        var participants: Array<CallParticipantEntity>? = null
        var plannedStart: ZonedDateTime? = null
        var plannedEnd: ZonedDateTime? = null
        var earliestStart: ZonedDateTime? = null
        var latestEnd: ZonedDateTime? = null
        var invitationLink: String? = null
        var guestInvitee: Array<GuestEntity>? = null
        var sendEmail: Boolean? = null
        var caseId: Int? = null
        var caseEntity: CaseEntity? = null
        var chatGroupId: Int? = null
        var managedByOutlook: Boolean? = null
        var status: CallPlannedState? = null
        // false is only a placeholder. When the key is absent its mask bit stays set and the
        // constructor's own default is used instead.
        var isImmediate: Boolean? = false
        var isActive: Boolean? = null
        // Bit n stands for constructor parameter n, with id as bit 0 and isImmediate as bit 15.
        // All bits start set, and a branch clears its bit once a defaulted parameter has been
        // read. The name branch never clears bit 1.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key.
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // -2 clears bit 0, and each later branch clears bit k with -(2^k)-1. For
                    // example, -9 clears bit 3 for plannedStart.
                    mask0 = mask0 and -2
                }
                // name is required: a JSON null throws here, and an absent key throws
                // missingProperty after the loop.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> {
                    // participants may be absent, in which case its default applies, but it may
                    // not be JSON null.
                    participants = arrayOfCallParticipantEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participants", "participants", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    plannedStart = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    plannedEnd = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    earliestStart = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    latestEnd = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    invitationLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    guestInvitee = nullableArrayOfGuestEntityAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    sendEmail = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    caseId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    caseEntity = nullableCaseEntityAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    chatGroupId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    managedByOutlook = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    status = nullableCallPlannedStateAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }
                15 -> {
                    // Clears bit 15, the last constructor parameter; a JSON null throws instead.
                    isImmediate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isImmediate", "isImmediate", reader)
                    mask0 = mask0 and -32769
                }
                // Clears no bit because isActive is passed to neither constructor; it is applied
                // to the result after construction.
                16 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive", reader)
            }
        }
        reader.endObject()
        // -65534 has every bit set except bits 0 and 2 through 15, so all fifteen defaulted
        // parameters were present; bit 1 (name) stays set. Example: an object without latestEnd
        // leaves bit 6 set, mask0 is -65470, and the reflective branch runs.
        val localResult = if (mask0 == -65534) {
            // All parameters with defaults are set, invoke the constructor directly
            CallEntity(
                id = id,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                participants = participants!!,
                plannedStart = plannedStart,
                plannedEnd = plannedEnd,
                earliestStart = earliestStart,
                latestEnd = latestEnd,
                invitationLink = invitationLink,
                guestInvitee = guestInvitee,
                sendEmail = sendEmail,
                caseId = caseId,
                caseEntity = caseEntity,
                chatGroupId = chatGroupId,
                managedByOutlook = managedByOutlook,
                status = status,
                isImmediate = isImmediate!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructorRef =
                this.constructorRef ?: CallEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java,
                Array<CallParticipantEntity>::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                String::class.java,
                Array<GuestEntity>::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                CaseEntity::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                CallPlannedState::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. The set bits in the mask make the constructor use the default for
            // those positions, so values passed there, such as a null participants, are ignored.
            constructorRef.newInstance(
                id,
                name ?: throw Util.missingProperty("name", "name", reader),
                participants,
                plannedStart,
                plannedEnd,
                earliestStart,
                latestEnd,
                invitationLink,
                guestInvitee,
                sendEmail,
                caseId,
                caseEntity,
                chatGroupId,
                managedByOutlook,
                status,
                isImmediate,
                mask0,
                null)
        }
        // Keeps the value the constructor gave isActive when the key was absent, and overwrites it
        // when the key was present.
        localResult.isActive = isActive ?: localResult.isActive
        return localResult
    }

    /**
     * A null value throws rather than writing JSON null; nullSafe() gives a variant that accepts
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: CallEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same spelling as the options table, so fromJson can match
        // all of them.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("participants")
        arrayOfCallParticipantEntityAdapter.toJson(writer, value_.participants)

        // plannedStart goes out under the key scheduledStart, mirroring options index 3.
        writer.name("scheduledStart")
        nullableZonedDateTimeAdapter.toJson(writer, value_.plannedStart)

        writer.name("scheduledEnd")
        nullableZonedDateTimeAdapter.toJson(writer, value_.plannedEnd)

        writer.name("earliestStart")
        nullableZonedDateTimeAdapter.toJson(writer, value_.earliestStart)

        writer.name("latestEnd")
        nullableZonedDateTimeAdapter.toJson(writer, value_.latestEnd)

        writer.name("invitationLink")
        nullableStringAdapter.toJson(writer, value_.invitationLink)

        writer.name("guestInvitee")
        nullableArrayOfGuestEntityAdapter.toJson(writer, value_.guestInvitee)

        writer.name("sendEmail")
        nullableBooleanAdapter.toJson(writer, value_.sendEmail)

        writer.name("caseId")
        nullableIntAdapter.toJson(writer, value_.caseId)

        // caseEntity is written under the key case.
        writer.name("case")
        nullableCaseEntityAdapter.toJson(writer, value_.caseEntity)

        writer.name("chatGroupId")
        nullableIntAdapter.toJson(writer, value_.chatGroupId)

        writer.name("managedByOutlook")
        nullableBooleanAdapter.toJson(writer, value_.managedByOutlook)

        writer.name("status")
        nullableCallPlannedStateAdapter.toJson(writer, value_.status)

        writer.name("isImmediate")
        booleanAdapter.toJson(writer, value_.isImmediate)

        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)

        writer.endObject()
    }
}

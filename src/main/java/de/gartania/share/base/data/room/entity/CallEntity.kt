/*
 * Models a call that Moshi maps to and from JSON and that is also Serializable, and turns its
 * fields into display text. Participant strings are built from each participant's user names. Date
 * and hour strings use plannedStart/plannedEnd, falling back to earliestStart/latestEnd, converted
 * to the device's time zone. getPlannedTime joins the hour and date texts.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp

import java.io.Serializable
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class CallEntity(
    val id: Int? = null,
    @Json(name = "name")
    var name: String,
    @Json(name = "participants")
    var participants: Array<CallParticipantEntity> = arrayOf(),
    @Json(name = "scheduledStart")
    var plannedStart: ZonedDateTime? = null,
    @Json(name = "scheduledEnd")
    var plannedEnd: ZonedDateTime? =null,
    @Json(name = "earliestStart")
    var earliestStart: ZonedDateTime? = null,
    @Json(name = "latestEnd")
    var latestEnd: ZonedDateTime? = null,
    @Json(name = "invitationLink")
    var invitationLink: String? = null,
    @Json(name = "guestInvitee")
    var guestInvitee: Array<GuestEntity>? = arrayOf(),
    @Json(name = "sendEmail")
    var sendEmail: Boolean? = false,
    @Json(name = "caseId")
    var caseId: Int? = null,
    @Json(name = "case")
    var caseEntity: CaseEntity? = null,
    @Json(name = "chatGroupId")
    var chatGroupId: Int? = null,
    @Json(name = "managedByOutlook")
    var managedByOutlook: Boolean? = false,
    var status: CallPlannedState? = null,
    var isImmediate: Boolean = false

): Serializable{
    /**
     * Because it is declared in the body, this field is left out of equals, hashCode, toString and
     * copy.
     */
    var isActive: Boolean = false

    /**
     * Missing names become empty strings. When both names are missing, the entry is " , " and the
     * username replaces it. Example: one full name and one user known only as jdoe give "First
     * Last, jdoe, " before trimming.
     */
    fun getFormattedParticipantsListString(): String{
        var participantNames=""

        for (item in participants){
                var participantName = "${item.user?.firstName ?: ""} ${item.user?.lastName ?: ""}, "
                // fall back to the username when neither first nor last name is set
                if(participantName==" , ") participantName = "${item.user?.username ?: ""}, "
                participantNames = participantNames.plus(participantName)
        }

        // Removes the trailing ", ". With no participants the string stays empty.
        if(participantNames.length>=2) {
            participantNames = participantNames.substring(0, (participantNames.length - 2))
        }

        return participantNames
    }

    /**
     * Guests appear by last name only and everyone else as "first last (username)". A participant
     * with no user is not a guest and yields "  ()".
     */
    fun getFormattedParticipantsListWithUserNameString(): String{
        var participantNames=""

        for (item in participants){
            if(item.user?.userType == UserEntity.UserType.GUEST) {
                participantNames = participantNames.plus("${item.user?.lastName ?: ""}, ")
            }else{
                participantNames =
                    participantNames.plus("${item.user?.firstName ?: ""} ${item.user?.lastName ?: ""} (${item.user?.username ?: ""}), ")
            }
        }

        if(participantNames.length>=2) {
            participantNames = participantNames.substring(0, (participantNames.length - 2))
        }

        return participantNames
    }

    /**
     * Returns "" when neither time pair is complete. Otherwise it prints the start date as
     * dd-MM-yyyy in the device zone. If the start is strictly before the end, compared in whole
     * seconds, a space, a line break and the one_day string are added, which needs
     * ShareApp.context. Equal or reversed times give the date alone.
     */
    fun getPlannedDate(): String{
        if(plannedStart!=null && plannedEnd!=null) {
            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

            val plannedStartZoned = plannedStart!!.withZoneSameInstant(ZoneId.systemDefault())
            val plannedEndZoned = plannedEnd!!.withZoneSameInstant(ZoneId.systemDefault())

            return if (plannedStartZoned.toEpochSecond() < plannedEndZoned.toEpochSecond()) {
                formatter.format(plannedStartZoned) + " "+ "\n" + ShareApp.context.getString(R.string.one_day)
            } else {
                plannedStartZoned.format(formatter)
            }
        }else if(earliestStart!=null && latestEnd!=null){
            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

            val plannedStartZoned = earliestStart!!.withZoneSameInstant(ZoneId.systemDefault())
            val plannedEndZoned = latestEnd!!.withZoneSameInstant(ZoneId.systemDefault())

            return if (plannedStartZoned.toEpochSecond() < plannedEndZoned.toEpochSecond()) {
                formatter.format(plannedStartZoned) +  " "+ "\n" + ShareApp.context.getString(R.string.one_day)
            } else {
                plannedStartZoned.format(formatter)
            }
        }
        return ""
    }

    /**
     * Uses the same time pair as getPlannedDate and prints 24-hour times joined by " - ", for
     * example "09:00 - 10:30". Both branches produce the same text, so a reversed range is printed
     * as it is.
     */
    fun getPlannedHours() : String{
        if(plannedStart!=null && plannedEnd!=null) {
            val formatter = DateTimeFormatter.ofPattern("HH:mm")

            val plannedStartZoned: ZonedDateTime? =
                plannedStart!!.withZoneSameInstant(ZoneId.systemDefault())
            val plannedEndZoned: ZonedDateTime? =
                plannedEnd!!.withZoneSameInstant(ZoneId.systemDefault())

            return if (plannedStartZoned!!.toEpochSecond() < plannedEndZoned!!.toEpochSecond()) {
                formatter.format(plannedStartZoned) + " - " + formatter.format(plannedEndZoned)
            } else {
                plannedStartZoned.format(formatter) + " - " + plannedEndZoned.format(formatter)
            }
        }else if(earliestStart!=null && latestEnd!=null){
            val formatter = DateTimeFormatter.ofPattern("HH:mm")

            val plannedStartZoned: ZonedDateTime? =
                earliestStart!!.withZoneSameInstant(ZoneId.systemDefault())
            val plannedEndZoned: ZonedDateTime? =
                latestEnd!!.withZoneSameInstant(ZoneId.systemDefault())

            return if (plannedStartZoned!!.toEpochSecond() < plannedEndZoned!!.toEpochSecond()) {
                formatter.format(plannedStartZoned) + " - " + formatter.format(plannedEndZoned)
            } else {
                plannedStartZoned.format(formatter) + " - " + plannedEndZoned.format(formatter)
            }
        }
        return ""
    }

    /**
     * Both parts pick their times the same way, so they are empty together. Otherwise the result
     * is the hours, then ", ", then the date text, for example "09:00 - 10:30, " followed by the
     * date.
     */
    fun getPlannedTime(): String{
        return if(getPlannedHours()  != "" && getPlannedDate() != ""){
            getPlannedHours() + ", " + getPlannedDate()
        }
        else {
            ""
        }
    }
}

/*
 * Describes an invited call as a guest sees it: its name, scheduled window and status, the texts
 * shown on screen, and whether the user is already logged in. It implements Serializable so it can
 * go through Java serialization. Its helpers format the schedule through the shared date
 * utilities.
 */
package de.gartania.share.base.data.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

import de.gartania.share.base.utility.getFormattedDateTime
import de.gartania.share.base.utility.getFormattedTimeSpan

import java.io.Serializable

import org.threeten.bp.ZonedDateTime

@Keep
data class InvitationCallStatusResponse(
    val name: String?,
    val scheduledStart: ZonedDateTime?,
    val scheduledEnd: ZonedDateTime?,
    val status: GuestCallStatus?,
    var topErrorMessage: String?,
    var bottomErrorMessage: String?,
    var titleMessage: String?,
    var isUserAlreadyLoggedIn: Boolean?,
    var callInvitationLink: String?
) : Serializable {
    @Keep
    enum class GuestCallStatus(val value: String) {
        @Json(name = "ok") OK("ok"),
        @Json(name = "callFull") CALL_FULL("callFull"),
        @Json(name = "callFinished") CALL_FINISHED("callFinished"),
        @Json(name = "waitingRoomNotOpen") WAITING_ROOM_NOT_OPEN("waitingRoomNotOpen"),
        @Json(name = "unknown") UNKNOWN("unknown");

        companion object {
            /**
             * Looks up a status by its wire value and returns null, not UNKNOWN, for a string that
             * is not listed. For example, get("closed") is null while get("unknown") is UNKNOWN.
             */
            fun get(s: String): GuestCallStatus? {
                return values().firstOrNull { it.value == s }
            }
        }
    }

    /**
     * Passes both nullable bounds straight on to getFormattedTimeSpan.
     */
    fun getFormattedCallTimeSpanString(): String = getFormattedTimeSpan(scheduledStart, scheduledEnd)
    /**
     * Null when there is no scheduled start.
     */
    fun getFormattedScheduledStartString(): String? = scheduledStart?.let { getFormattedDateTime(it) }
}

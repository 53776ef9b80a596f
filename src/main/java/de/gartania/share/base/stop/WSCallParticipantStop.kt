/*
 * Holds a participant and stream id, relay flags defaulting to false and an optional video type,
 * with a Moshi-generated JSON adapter.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WSCallParticipantStop(
    val id: String?,
    val streamId: String?,
    val relayVideo: Boolean = false,
    val relayAudio: Boolean = false,
    val relayData: Boolean = false,
    val videoType: CallFragmentViewModel.VideoType? = null
) {
}

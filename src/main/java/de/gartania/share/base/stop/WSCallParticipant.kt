/*
 * Pairs a participant id with its stream ids, which may be null.
 */
package de.gartania.share.base.stop

data class WSCallParticipant(
    val participantId: String,
    val streams: List<String>?
) {
}

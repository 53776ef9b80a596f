/*
 * Immutable payload of a participant id and a url, both non-null.
 */
package de.gartania.share.base.stop

data class WSTakeHDPhotoPayload(val byParticipantId: String, val url: String)

/*
 * ICE candidate for one stream, with every field, even sdpMLineIndex, held as a String.
 */
package de.gartania.share.base.stop

data class WsIceCandidateResponse(val streamId: String, val sdpMLineIndex: String, val sdpMid: String, val candidate: String)

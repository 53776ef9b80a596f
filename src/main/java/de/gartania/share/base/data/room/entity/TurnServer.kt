/*
 * Turns TURN server records into WebRTC PeerConnection.IceServer entries, one per record and in
 * input order; an empty list gives an empty list.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import org.webrtc.PeerConnection

data class TurnServer(
    @Json(name = "id") val id: Int,
    val urls: List<String>,
    var username: String?,
    val credential: String?
) {
    companion object {

        fun getIceServers(turnServers: List<TurnServer>): List<PeerConnection.IceServer> {
            val iceServers: MutableList<PeerConnection.IceServer> = mutableListOf()
            for (turnServer in turnServers) {
                val iceServerAdapter = PeerConnection.IceServer.builder(turnServer.urls)
                // Only a server with a non-empty username gets TLS_CERT_POLICY_SECURE and a
                // username; otherwise the builder keeps its defaults. The password check is
                // separate, so a credential without a username is still set.
                if (!turnServer.username.isNullOrEmpty()) {
                    iceServerAdapter.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                    iceServerAdapter.setUsername(turnServer.username)
                }
                if (!turnServer.credential.isNullOrEmpty()) {
                    iceServerAdapter.setPassword(turnServer.credential)
                }
                iceServers.add(iceServerAdapter.createIceServer())
            }
            return iceServers
        }

    }

}

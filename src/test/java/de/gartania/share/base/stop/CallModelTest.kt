package de.gartania.share.base.stop

import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.stub.server.jo
import de.gartania.share.testing.CallClient
import de.gartania.share.testing.EnteredCall
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.createCall
import de.gartania.share.testing.enterCall
import de.gartania.share.testing.jpeg
import de.gartania.share.testing.session
import de.gartania.share.testing.await
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CallModelTest {
    @get:Rule val standIn = StandIn()

    private lateinit var ben: CallClient
    private lateinit var benStream: String
    private var annaId = ""

    /** anna enters a call in which ben (the test's JSON-RPC client) already publishes. */
    private fun annaInCallWithBen(): EnteredCall {
        annaId = standIn.session("anna").id.toString()
        val callId = standIn.createCall("anna", "ben")
        ben = CallClient(standIn, "ben", callId)
        benStream = ben.publish()
        val call = enterCall(callId)
        assertEquals(callId, call.result)
        // anna's own stream is published to ben ...
        ben.awaitNotification("startedPublishing") { it["participantId"] == annaId }
        // ... and ben's stream is played in anna's call
        await("ben's stream played") {
            call.model.callParticipantList.any { it.peerId == ben.id && it.streamId == benStream && it.peerMediaStream.value != null }
        }
        return call
    }

    @Test fun enteredCallPublishesItsStreamAndPlaysTheOtherParticipants() {
        val call = annaInCallWithBen()
        assertTrue(call.model.allStreams.isNotEmpty())
    }

    @Test fun muteAndAnnotationsReachTheOtherParticipant() {
        val call = annaInCallWithBen()
        val fragment = call.fragment!!

        // anna mutes herself, then mutes ben
        call.activity.toggleMicrophoneClicked()
        ben.awaitNotification("configuredPublishStream") { it["participantId"] == annaId && it["audio"] == false }
        fragment.muteParticipant(call.model.callParticipantList.first { it.peerId == ben.id })
        ben.awaitNotification("disabledStreamsComponents") { benStream in (it["streamIds"] as List<*>) && "audio" in (it["components"] as List<*>) }

        // anna's annotation is broadcast to ben; ben's reaches anna's annotation flow
        fragment.sendAnnotation(WSCallAnnotation(WSCall2DAnnotation(null, 0.5f, 0.5f, "#ff0000", WSCall2DAnnotation.Texture.thumbUp)))
        ben.awaitNotification("broadcasted") { it["participantId"] == annaId && "thumbUp" in it["message"].toString() }
        val received = CopyOnWriteArrayList<WSCallAnnotation>()
        call.activity.viewModelScope.launch { call.model.annotationsFlow.collect { received += it } }
        ben.request("broadcast", jo("message" to """{"type":"animation","parameters":{"x2d":0.25,"y2d":0.75,"color":"#00ff00","texture":"thumbDown"}}"""))
        await("ben's annotation") { received.any { it.fromUserId.toString() == ben.id && it.annotation?.texture == WSCall2DAnnotation.Texture.thumbDown } }
    }

    /** An annotation of a type this app doesn't know is dropped: ben's next one still reaches anna, and no error is shown. */
    @Test fun annotationOfAnUnknownTypeIsDropped() {
        val call = annaInCallWithBen()
        val received = CopyOnWriteArrayList<WSCallAnnotation>()
        call.activity.viewModelScope.launch { call.model.annotationsFlow.collect { received += it } }
        ben.request("broadcast", jo("message" to """{"type":"wipe","parameters":{}}"""))
        ben.request("broadcast", jo("message" to """{"type":"animation","parameters":{"x2d":0.25,"y2d":0.75,"color":"#00ff00","texture":"thumbDown"}}"""))
        await("ben's annotation") { received.any { it.fromUserId.toString() == ben.id && it.annotation?.texture == WSCall2DAnnotation.Texture.thumbDown } }
        assertNull(call.fragment!!.errorEvent.value)
    }

    /** ben, invited, joins the room after anna is in: his entry in anna's call list is marked connected. */
    @Test fun participantJoiningTheRoomIsMarkedConnected() {
        standIn.session("anna")
        val callId = standIn.createCall("anna", "ben")
        val call = enterCall(callId)
        await("anna's own media connected", 15_000) {
            call.model.publishViewModel?.peerConnection?.connectionState() == org.webrtc.PeerConnection.PeerConnectionState.CONNECTED
        }
        val benInList = call.model.callParticipantList.first { it.peerId == standIn.server.store.userByName("ben")!!["id"].toString() }
        assertEquals(ICallParticipant.PeerConnectionState.DISCONNECTED, benInList.peerConnectionState.value)
        CallClient(standIn, "ben", callId)
        await("ben marked connected") { benInList.peerConnectionState.value == ICallParticipant.PeerConnectionState.CONNECTED }
    }

    @Test fun hdFreezeOfTheOtherStreamAndLeave() {
        val call = annaInCallWithBen()
        val fragment = call.fragment!!
        await("ben's stream is main") { fragment.mainPeer.value?.peerId == ben.id }

        // anna freezes ben's stream: ben is asked for the photo, uploads it, anna shows it
        fragment.freezeVideoClicked()
        val take = ben.awaitNotification("takeHdPhoto") { it["byParticipantId"] == annaId }
        ben.upload(take["url"].toString(), jpeg())
        await("frozen photo shown") { fragment.frozenState.value == CallActivityViewModel.FrozenState.FROZEN && fragment.frozenPicture.value != null }

        // anna leaves: ben sees her go, her session is out of the call
        call.activity.disconnectAndLeaveCall(false)
        ben.awaitNotification("leftRoom") { it["participantId"] == annaId }
        await("session out of call") { GlobalContext.get().get<SessionManager>().inActiveCall.first == false }
    }

    @Test fun enteringFailsOrAsksWhenTheUserCannotJoin() {
        val anna = standIn.session("anna")
        val callId = standIn.createCall("anna", "ben")

        // already in the call on another device: declining the kick stays out, accepting kicks the other session
        val otherDevice = CallClient(standIn, "anna", callId)
        otherDevice.request("getParticipants")
        assertEquals("back", enterCall(callId) { false }.result)
        assertEquals(callId, enterCall(callId) { true }.result)
        otherDevice.awaitNotification("kickedFromCall")

        // call closed: no call-service token is granted, entering fails
        standIn.server.postAs("ben", "calls/$callId/close/")
        assertEquals("error", enterCall(callId).result)

        // expired token: the call can't be entered
        val open = standIn.createCall("anna", "ben")
        standIn.server.store.logout(anna.authToken)
        assertEquals("error", enterCall(open).result)
    }
}

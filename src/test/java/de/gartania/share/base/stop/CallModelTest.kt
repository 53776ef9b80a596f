package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.testing.CallClient
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.createCall
import de.gartania.share.testing.enterCall
import de.gartania.share.testing.until
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallModelTest {
    @get:Rule val standIn = StandIn()

    @Test fun enteredCallPublishesItsStreamAndPlaysTheOtherParticipants() {
        val anna = standIn.login("anna")
        val callId = standIn.createCall("anna", "ben")
        val ben = CallClient(standIn, "ben", callId)
        val benStream = ben.publish()

        val (model, entered) = enterCall(callId)
        assertTrue("$entered", entered is Either.Success)

        // anna's own stream reaches ben
        ben.awaitNotification("startedPublishing") { it["participantId"] == anna.id.toString() }
        // ben's stream is played in anna's call
        until("ben's stream played") {
            model.callParticipantList.any { it.peerId == ben.id && it.streamId == benStream && it.peerMediaStream.value != null }
        }
    }
}

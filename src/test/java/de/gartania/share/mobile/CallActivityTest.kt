package de.gartania.share.mobile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import de.gartania.share.mobile.fragments.content.InternalContactsFragment
import de.gartania.share.testing.CallScreens.await
import de.gartania.share.testing.CallScreens.awaitMainScreen
import de.gartania.share.stub.server.jo
import de.gartania.share.testing.CallScreens.awaitValue
import de.gartania.share.testing.CallScreens.composeNode
import de.gartania.share.testing.CallScreens.launchMainAs
import de.gartania.share.testing.CallScreens.printTree
import de.gartania.share.testing.CallScreens.rowWith
import de.gartania.share.testing.CallScreens.tap
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.CallClient
import de.gartania.share.base.stop.CallModelProvider
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    @get:Rule val standIn = StandIn()

    /**
     * Contacts → Ben → start call: CallActivity opens on the safety warning, accepting it leads to
     * the pre-call page (camera and mic toggles flip), joining reaches the call screen; leaving
     * hands the result back and the main screen stays on the contacts.
     */
    @Test fun callFromContactReachesCallScreenAndLeavingReturnsToMain() {
        val main = standIn.launchMainAs("anna")
        val request = startCallWithBen(main)
        val call = ActivityScenario.launchActivityForResult<CallActivity>(request)
        call.onActivity { c ->
            val root = c.window.decorView
            awaitValue("safety warning") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.b_ok) }.performClick()
            awaitValue("pre-call page") { root.composeNode("JOIN CALL") }
            // the toggles flip the call's camera and microphone state and the page shows it
            val camera = if (root.composeNode("Camera on") != null) "Camera on" else "Camera off"
            val mic = if (root.composeNode("Mic on") != null) "Mic on" else "Mic off"
            root.composeNode(camera)!!.tap()
            root.composeNode(mic)!!.tap()
            await("toggled") { root.composeNode(flip(camera, "Camera")) != null && root.composeNode(flip(mic, "Mic")) != null }
            root.composeNode(flip(mic, "Mic"))!!.tap()

            root.composeNode("JOIN CALL")!!.tap()
            await("call screen", 15_000) { c.findNavController(R.id.call_navigation_fragment).currentDestination?.id == R.id.callFragmentStop }

            // Ben joins with the test's own client and appears in the call
            val ben = CallClient(standIn, "ben", request.getIntExtra("callId", -1))
            ben.publish()
            val model = GlobalContext.get().get<CallModelProvider>().instance
            await("Ben in the call", 15_000) { model.callParticipantList.any { it.peerId == ben.id } }
            // mute: the left call menu's button switches the microphone off for the others
            awaitValue("mute button") { c.findViewById<View?>(R.id.call_menu_mute) }.performClick()
            ben.awaitNotification("configuredPublishStream") { it["audio"] == false }

            // leaving: back asks, "Leave call" confirms
            c.onBackPressedDispatcher.onBackPressed()
            val leave = awaitValue("leave dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == "Leave call" } }
            leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            await("call activity finished", 15_000) { c.isFinishing }
        }
        val result = call.result
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(false, result.resultData.getBooleanExtra("isUnrecoverableError", true))
        main.onActivity { a ->
            shadowOf(a).receiveResult(request, result.resultCode, result.resultData)
            await("main screen") { a.findNavController(R.id.navigation_fragment).currentDestination?.id == R.id.contactsMenuItem }
        }
    }

    /**
     * The call is closed on the server while the user is in it: the silent rejoin gives up, the call
     * activity ends as an unrecoverable error and the main screen shows the error page; re-entering
     * a closed call says it has ended and leads to the timeline.
     */
    @Test fun closedCallShowsNonRecoverableErrorPage() {
        val main = standIn.launchMainAs("anna")
        @Suppress("UNCHECKED_CAST")
        val callId = ((standIn.server.postAs("anna", "calls/", jo("name" to "Closing call", "isImmediate" to true,
            "participants" to listOf(jo("userId" to 2, "role" to "user")))) as Map<String, Any?>)["id"] as Number).toInt()
        var request: Intent? = null
        main.onActivity { a ->
            awaitMainScreen(a)
            // what an active call's entry in the timeline does
            a.navigateToCallActivity(callId)
            request = awaitValue("call activity started") { shadowOf(a).nextStartedActivityForResult }.intent
        }
        request!!
        val call = ActivityScenario.launchActivityForResult<CallActivity>(request!!)
        call.onActivity { c ->
            val root = c.window.decorView
            awaitValue("safety warning") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.b_ok) }.performClick()
            awaitValue("pre-call page") { root.composeNode("JOIN CALL") }.tap()
            await("call screen", 15_000) { c.findNavController(R.id.call_navigation_fragment).currentDestination?.id == R.id.callFragmentStop }
            standIn.server.postAs("anna", "calls/$callId/close/")
            awaitValue("silent rejoin page") { root.composeNode("Connection lost") }
            await("call activity finished", 40_000) { c.isFinishing }
        }
        val result = call.result
        assertEquals(true, result.resultData.getBooleanExtra("isUnrecoverableError", false))
        main.onActivity { a ->
            shadowOf(a).receiveResult(request!!, result.resultCode, result.resultData)
            val root = a.window.decorView
            awaitValue("error page") { root.composeNode("TRY TO RE-ENTER") }.tap()
            val ended = awaitValue("call ended dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
            ended.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            await("timeline") { a.findNavController(R.id.navigation_fragment).currentDestination?.id == R.id.callsTimelineMenuItem }
        }
    }

    private fun flip(label: String, what: String) = if (label.endsWith("on")) "$what off" else "$what on"

    /** Contacts → Ben's row → "start call" in the contact dialog; returns the CallActivity intent MainActivity started. */
    private fun startCallWithBen(main: ActivityScenario<MainActivity>): Intent {
        var request: Intent? = null
        main.onActivity { a ->
            awaitMainScreen(a)
            val contacts = awaitValue("internal contacts") {
                a.supportFragmentManager.findFragmentById(R.id.navigation_fragment)?.childFragmentManager?.primaryNavigationFragment
                    ?.childFragmentManager?.fragments?.firstOrNull { it is InternalContactsFragment }
            }
            awaitValue("Ben's row", 15_000) { contacts.view?.rowWith("Krause") }.performClick()
            val dialog = awaitValue("contact dialog") { contacts.parentFragmentManager.findFragmentByTag("ContactDialogFragment") as DialogFragment? }
            awaitValue("start call button") { dialog.dialog?.findViewById<View>(R.id.btn_start_direct_call) }.performClick()
            request = awaitValue("call activity started") { shadowOf(a).nextStartedActivityForResult }.intent
        }
        assertTrue(request!!.component!!.className == CallActivity::class.java.name)
        return request!!
    }
}

package de.gartania.share.mobile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import com.google.android.material.navigation.NavigationView
import de.gartania.share.mobile.fragments.content.InternalContactsFragment
import de.gartania.share.testing.CallScreens.await
import de.gartania.share.testing.CallScreens.awaitValue
import de.gartania.share.testing.CallScreens.composeNode
import de.gartania.share.testing.CallScreens.launchMainAs
import de.gartania.share.testing.CallScreens.printTree
import de.gartania.share.testing.CallScreens.rowWith
import de.gartania.share.testing.CallScreens.tap
import de.gartania.share.testing.StandIn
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
            root.printTree()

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

    private fun flip(label: String, what: String) = if (label.endsWith("on")) "$what off" else "$what on"

    /** Contacts → Ben's row → "start call" in the contact dialog; returns the CallActivity intent MainActivity started. */
    private fun startCallWithBen(main: ActivityScenario<MainActivity>): Intent {
        var request: Intent? = null
        main.onActivity { a ->
            a.findViewById<NavigationView>(R.id.left_menu_view_middle).menu.performIdentifierAction(R.id.contactsMenuItem, 0)
            val contacts = awaitValue("internal contacts") {
                a.supportFragmentManager.findFragmentById(R.id.navigation_fragment)?.childFragmentManager?.primaryNavigationFragment
                    ?.childFragmentManager?.fragments?.firstOrNull { it is InternalContactsFragment }
            }
            awaitValue("Ben's row") { contacts.view?.rowWith("Krause") }.performClick()
            val dialog = awaitValue("contact dialog") { contacts.parentFragmentManager.findFragmentByTag("ContactDialogFragment") as DialogFragment? }
            awaitValue("start call button") { dialog.dialog?.findViewById<View>(R.id.btn_start_direct_call) }.performClick()
            request = awaitValue("call activity started") { shadowOf(a).nextStartedActivityForResult }.intent
        }
        assertTrue(request!!.component!!.className == CallActivity::class.java.name)
        return request!!
    }
}

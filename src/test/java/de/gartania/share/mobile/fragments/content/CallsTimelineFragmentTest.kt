package de.gartania.share.mobile.fragments.content

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.testing.CallScreens.await
import de.gartania.share.testing.CallScreens.awaitMainScreen
import de.gartania.share.testing.CallScreens.awaitValue
import de.gartania.share.testing.CallScreens.launchMainAs
import de.gartania.share.testing.CallScreens.rowWith
import de.gartania.share.testing.CallScreens.shownTextView
import de.gartania.share.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CallsTimelineFragmentTest {
    @get:Rule val standIn = StandIn()

    /** Timeline → New call: a planned call for tomorrow with Ben is created and listed under Future, for Ben too. */
    @Test fun plannedCallWithParticipantIsListedUnderFuture() {
        standIn.launchMainAs("anna").onActivity { a ->
            val root = a.window.decorView
            awaitMainScreen(a)
            // the drawer's Timeline entry (tapped again while the start-up still moves the main screen)
            await("timeline", 15_000) {
                if (a.findNavController(R.id.navigation_fragment).currentDestination?.id != R.id.callsTimelineMenuItem)
                    a.findViewById<NavigationView>(R.id.left_menu_view_middle).menu.performIdentifierAction(R.id.callsTimelineMenuItem, 0)
                root.shownTextView("Future calls") != null
            }
            a.findViewById<android.view.View>(R.id.floating_action_button).performClick()
            val name = awaitValue("create call screen") { a.findViewById<EditText?>(R.id.et_call_name) }
            name.setText("Planning review")

            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
            pickDateTime(a, R.id.ib_call_start_time, tomorrow, 10)
            pickDateTime(a, R.id.ib_call_end_time, tomorrow, 11)

            a.findViewById<android.view.View>(R.id.ib_add_contact).performClick()
            val dialog = awaitValue("participants dialog") { createCallFragment(a)?.childFragmentManager?.findFragmentByTag("dialog") as DialogFragment? }
            awaitValue("Ben's row") { dialog.dialog?.window?.decorView?.rowWith("Krause") }.performClick()
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            await("Ben listed as participant") { a.findViewById<RecyclerView>(R.id.rv_participants).adapter?.itemCount == 2 }

            a.findViewById<android.view.View>(R.id.ib_submit).performClick()
            await("call under Future", 15_000) {
                a.findNavController(R.id.navigation_fragment).currentDestination?.id == R.id.callsTimelineMenuItem &&
                    root.shownTextView("Planning review") != null
            }
        }
        @Suppress("UNCHECKED_CAST")
        val bens = (standIn.server.getAs("ben", "calls/future/") as Map<String, Any?>)["results"] as List<Map<String, Any?>>
        assertEquals(listOf("Planning review"), bens.map { it["name"] }.filter { it == "Planning review" })
    }

    private fun createCallFragment(a: MainActivity) =
        a.supportFragmentManager.findFragmentById(R.id.navigation_fragment)?.childFragmentManager?.fragments?.firstOrNull { it is CreateCallFragment }

    /** Taps the date button, picks the day in the date picker and [hour]:00 in the time picker it opens. */
    private fun pickDateTime(a: MainActivity, button: Int, day: Calendar, hour: Int) {
        a.findViewById<android.view.View>(button).performClick()
        val date = awaitValue("date picker") { (a.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment?)?.dialog as DatePickerDialog? }
        date.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val time = awaitValue("time picker") { (a.supportFragmentManager.findFragmentByTag("timePicker") as DialogFragment?)?.dialog as TimePickerDialog? }
        time.updateTime(hour, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("pickers closed") { a.supportFragmentManager.findFragmentByTag("timePicker") == null && a.supportFragmentManager.findFragmentByTag("datePicker") == null }
    }
}

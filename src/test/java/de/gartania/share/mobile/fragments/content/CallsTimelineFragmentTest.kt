/*
 * Drives the calls timeline through MainActivity under Robolectric, using the StandIn rule to
 * start a logged-in session and to read back what its server stored. Both tests open the timeline
 * from the drawer and tap the floating button to reach the create-call form. They then set the
 * start and the end through pickDateTime, which must confirm the date picker before the time
 * picker appears. One test adds the user ben, submits, and then looks for the call under the
 * Future tab and in ben's own future list on the server. The other submits without a name and
 * checks the field error, the toast and the stored calls table.
 */
package de.gartania.share.mobile.fragments.content

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CallsTimelineFragmentTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets a fresh
     * rule and starts from the same seeded data.
     */
    @get:Rule val standIn = StandIn()

    /** Timeline → New call: a planned call in two days with Ben is created and listed under Future, for Ben too. */
    @Test fun plannedCallWithParticipantIsListedUnderFuture() {
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.callsTimelineMenuItem)
        // Waiting for the "Future calls" text means the timeline has been inflated before the
        // floating button is looked up; until then findViewById could return null.
        await("timeline") { a.window.decorView.texts().contains("Future calls") }
        a.findViewById<View>(R.id.floating_action_button).performClick()
        await("create call screen") { a.findViewById<EditText?>(R.id.et_call_name) }.setText("Planning review")
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) } // beyond the next 24 hours (the stand-in lists those as upcoming)
        // Start and end fall on the same day, at 10:00 and 11:00, so the end always comes one hour
        // after the start.
        pickDateTime(a, R.id.ib_call_start_time, tomorrow, 10)
        pickDateTime(a, R.id.ib_call_end_time, tomorrow, 11)

        a.findViewById<View>(R.id.ib_add_contact).performClick()
        // The participant picker is tagged "dialog" in the current fragment's child manager, not
        // in the activity's manager, so it is looked up there.
        val dialog = await("participants dialog") { a.currentFragment?.childFragmentManager?.findFragmentByTag("dialog") as DialogFragment? }
        val list = await("contact list") { dialog.dialog?.window?.decorView?.allViews<RecyclerView>()?.firstOrNull() }
        // The row is picked by its bound item rather than by position; the as? cast skips items
        // that are not a UserEntity.
        list.tapRow(await("Ben's row") { list.items().firstOrNull { (it as? UserEntity)?.username == "ben" } })
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A count of 2 is the entry already listed plus the picked contact, so the wait ends only
        // once the pick has reached the participant list.
        await("Ben listed as participant") { a.findViewById<RecyclerView>(R.id.rv_participants).adapter?.itemCount == 2 }

        a.findViewById<View>(R.id.ib_submit).performClick()
        // Submitting sends the call to the server, so this wait gets 15 000 ms. Landing on the
        // timeline destination again shows that the create screen has closed.
        await("timeline again", 15_000) { a.navController.currentDestination?.id == R.id.callsTimelineMenuItem }
        settle() // the timeline turns to its Active tab first
        // Tab 0 holds the future list that the next lookup reads.
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        val future = await("future list") { a.findViewById<View?>(R.id.rv_future_calls_timeline)?.allViews<RecyclerView>()?.firstOrNull() }
        await("call under Future, its row showing its subject") { "Planning review" in future.texts() }
        // Reading the list as ben checks that the call reached the participant's own future calls,
        // not just the creator's screen; "results" is the list inside the response map.
        val bens = (standIn.server.getAs("ben", "calls/future/") as Map<*, *>)["results"] as List<*>
        assertTrue(bens.any { (it as Map<*, *>)["name"] == "Planning review" })
    }

    /** A call submitted without a name is refused by the server: the name field shows the empty-name error, a toast the server's reason, and no call is created. */
    @Test fun callWithoutNameIsRefused() {
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.callsTimelineMenuItem)
        await("timeline") { a.window.decorView.texts().contains("Future calls") }
        a.findViewById<View>(R.id.floating_action_button).performClick()
        await("create call screen") { a.findViewById<EditText?>(R.id.et_call_name) }
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        pickDateTime(a, R.id.ib_call_start_time, day, 10)
        pickDateTime(a, R.id.ib_call_end_time, day, 11)
        // Nothing was typed into the name field, so the submit goes out with an empty name.
        a.findViewById<View>(R.id.ib_submit).performClick()
        await("empty-name error") { a.findViewById<TextInputLayout>(R.id.til_call_name).error?.takeIf { it == a.getString(R.string.empty_call_name) } }
        // The toast carries the server's field error, prefixed with the field's name.
        assertEquals("name: This field may not be blank.", ShadowToast.getTextOfLatestToast())
        // A stored call with a blank name would mean the refused request was saved anyway.
        assertTrue(standIn.server.store.table("calls").none { it["name"].toString().isBlank() })
    }

    /** Taps the date button, picks the day in the date picker and [hour]:00 in the time picker it opens. */
    private fun pickDateTime(a: MainActivity, button: Int, day: Calendar, hour: Int) {
        a.findViewById<View>(button).performClick()
        // Both pickers are DialogFragments on the activity's manager, tagged datePicker and
        // timePicker; the time picker opens only after the date is confirmed.
        val date = await("date picker") { (a.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment?)?.dialog as DatePickerDialog? }
        // Calendar.MONTH is zero-based, as updateDate expects, so the fields pass through
        // unchanged.
        date.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val time = await("time picker") { (a.supportFragmentManager.findFragmentByTag("timePicker") as DialogFragment?)?.dialog as TimePickerDialog? }
        // Minutes are always 0, so an hour of 10 sets 10:00.
        time.updateTime(hour, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both tags must be gone before returning, so that a following pickDateTime cannot find
        // the previous dialog by its tag.
        await("pickers closed") { a.supportFragmentManager.findFragmentByTag("timePicker") == null && a.supportFragmentManager.findFragmentByTag("datePicker") == null }
    }
}

/*
 * Robolectric UI tests for the case list and create-case wizard of MainActivity, run against the
 * server and login that the StandIn rule provides. Each test starts a logged-in activity, drives
 * views by clicks and text input, and polls with await until the UI or the server data reaches the
 * expected state. The case helper reads the server's case list as anna to check what the app
 * actually sent. The tests rely on fixture data with a case "Pump makes noise" of id 1 and users
 * anna and ben.
 */
package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.ShareTextView
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CasesFragmentOldTest {
    @get:Rule val standIn = StandIn()

    @Suppress("UNCHECKED_CAST")
    private fun case(name: String) = (standIn.server.getAs("anna", "cases/") as Map<String, Any?>)["results"]
        .let { it as List<Map<String, Any?>> }.firstOrNull { it["name"] == name }

    /** Drawer → Cases → "+": the create-case dialog's root, once shown. */
    private fun openCreateDialog(a: MainActivity): Pair<CreateCaseDialog, View> {
        a.openFromDrawer(R.id.casesMenuItem)
        // Waits until the current fragment is CasesFragmentOld and one of its RecyclerViews has
        // items, so the button is clicked only after the list has loaded.
        val cases = await("case list") { (a.currentFragment as? CasesFragmentOld)?.takeIf { f -> f.view?.allViews<RecyclerView>()?.any { it.items().isNotEmpty() } == true } }
        cases.requireView().findViewById<View>(R.id.floating_action_button).performClick()
        val dialog = await("create dialog") { cases.parentFragmentManager.findFragmentByTag("createCase") as? CreateCaseDialog }
        // The dialog fragment can exist before its window content is inflated, so this waits until
        // the decor view contains the name field.
        return dialog to await("create dialog shown") { dialog.dialog?.window?.decorView?.takeIf { it.findViewById<View>(R.id.et_add_name) != null } }
    }

    /** An empty case name keeps the wizard on its first page with the error shown. */
    @Test fun emptyCaseNameIsRefused() {
        val a = standIn.startLoggedIn().activity()
        val (dialog, root) = openCreateDialog(a)
        // settle() lets the work queued by the click run before the pager and error are checked.
        root.findViewById<View>(R.id.tv_next).performClick(); settle()
        assertEquals(0, root.findViewById<ViewPager2>(R.id.vp_create_case).currentItem)
        // Checks the error both in the view model and in the visible warning view.
        assertEquals(a.getString(R.string.no_casename_provided), dialog.existing<CreateCaseViewModel>().caseNameErrorMessage.value)
        assertEquals(a.getString(R.string.no_casename_provided), await("warning shown") { root.findViewById<TextView>(R.id.tv_wrong_name_warning).takeIf { it.isShown } }.text.toString())
    }

    /** Typing in the search field lists only the cases that match. */
    @Test fun searchNarrowsTheList() {
        // Adds a second case under the store's lock before the activity starts, so the first list
        // load already contains both cases.
        synchronized(standIn.server.store) { standIn.server.store.add("cases", de.gartania.share.stub.server.jo("name" to "Compressor overheats", "status" to "open",
            "participants" to mutableListOf<Any?>(), "teams" to mutableListOf<Any?>(), "productsIds" to mutableListOf<Any?>())) }
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.casesMenuItem)
        // Collects item names from every RecyclerView in the fragment; a non-CaseEntity item would
        // make the cast throw.
        fun names() = (a.currentFragment as? CasesFragmentOld)?.view?.allViews<RecyclerView>()?.flatMap { it.items() }?.map { (it as CaseEntity).name }
        await("both cases listed") { names()?.containsAll(listOf("Pump makes noise", "Compressor overheats")) }
        a.currentFragment!!.requireView().findViewById<EditText>(R.id.et_search_cases).setText("Compressor")
        // List equality demands exactly one match, so a leftover non-matching row keeps the wait
        // going.
        await("only the match listed") { names() == listOf("Compressor overheats") }
    }

    /** A named case in progress with Ben is created, opened and listed; its creator can edit it. */
    @Test fun createCaseWithParticipant() {
        val a = standIn.startLoggedIn().activity()
        val (dialog, root) = openCreateDialog(a)
        val pager = root.findViewById<ViewPager2>(R.id.vp_create_case)
        val next = root.findViewById<View>(R.id.tv_next)
        root.findViewById<EditText>(R.id.et_add_name).setText("Valve leaks")
        root.findViewById<View>(R.id.tv_case_status).performClick()
        val details = dialog.childFragmentManager.fragments.filterIsInstance<CreateCaseDetailsFragment>().first()
        // dialogRoot throws until the status picker is shown, so runCatching turns that into null
        // and await retries.
        val picker = await("status list") { runCatching { details.childFragmentManager.dialogRoot("CaseStatus") }.getOrNull() }
        picker.pickListEntry("INPROGRESS")
        await("status shown") { root.findViewById<TextView>(R.id.tv_case_status).text == "INPROGRESS" }
        next.performClick()
        await("participants page") { pager.currentItem == 1 }
        // Looks through all RecyclerViews for the one that lists the user "ben", since the page
        // may hold more than one list.
        val people = await("possible participants") { root.allViews<RecyclerView>().firstOrNull { rv -> rv.items().any { (it as? UserEntity)?.username == "ben" } } }
        people.tapRow(people.items().first { (it as? UserEntity)?.username == "ben" })
        next.performClick(); await("assignee page") { pager.currentItem == 2 }
        next.performClick(); await("product page") { pager.currentItem == 3 }
        next.performClick()   // submit

        await("new case opened") { a.navController.currentDestination?.id == R.id.caseDetail }
        // The server stores participants by id, so ben is detected through "userId=2" in the
        // list's text.
        await("Ben added") { case("Valve leaks")?.get("participants").toString().contains("userId=2") }
        assertTrue("creator can edit", "change_details" in case("Valve leaks")?.get("myPermissions").toString())
        // The status picked as "INPROGRESS" in the UI must arrive at the server as "in progress".
        await("in progress") { case("Valve leaks")?.get("status") == "in progress" }
        a.navController.popBackStack()
        // After popping the detail screen, the list must reload and show the new case; 20_000 is
        // passed as the wait limit.
        await("listed", 20_000) { a.currentFragment?.view?.allViews<RecyclerView>()?.any { rv -> rv.items().any { (it as? CaseEntity)?.name == "Valve leaks" } } }
    }

    /** Ben may only read the seeded case; while he has it open, Anna renames it and his overview shows the new title. */
    @Test fun readOnlyCaseShowsTheNewTitle() {
        val a = standIn.startLoggedIn("ben").activity()
        a.openFromDrawer(R.id.casesMenuItem)
        val list = await("case list") { (a.currentFragment as? CasesFragmentOld)?.view?.allViews<RecyclerView>()?.firstOrNull { it.items().isNotEmpty() } }
        list.tapRow(list.items().first { (it as CaseEntity).id == 1 })
        // Waits for the title to show the original name and to be non-editable, since ben has only
        // read access.
        val title = await("read-only title shown") { a.currentFragment?.view?.findViewById<ShareTextView>(R.id.stv_overview_title)?.takeIf { it.text == "Pump makes noise" && !it.isEditable } }
        // The rename happens on the server as anna while the same title view stays on screen, so
        // its text must update in place.
        standIn.server.callAs("anna", "PUT", "cases/1/", mapOf("name" to "Pump rattles"))
        await("new title shown") { title.text == "Pump rattles" }
    }
}

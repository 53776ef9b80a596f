/*
 * Robolectric tests that drive the contacts screen of a logged-in MainActivity through its
 * internal tab, its external tab and the contact dialog. Each test starts from
 * standIn.startLoggedIn() and finds the tab's fragment among the current fragment's child
 * fragments by polling with await. It then reads the first RecyclerView's bound items or rendered
 * texts. A search is typed into the tab's EditText, and the test waits until the list matches,
 * because loading and filtering finish after the call returns.
 */
package de.gartania.share.mobile.fragments.content

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {
    /**
     * A fresh StandIn rule backs each test. addColleague is called before startLoggedIn, so the
     * extra user already exists when the app loads its contacts.
     */
    @get:Rule val standIn = StandIn()

    /** Drawer → Contacts: the internal list holds every internal colleague; a search narrows it. */
    @Test fun searchNarrowsInternalContacts() {
        standIn.addColleague("carla", "Carla", "Wolf")
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.contactsMenuItem)
        // The lambda returns null until the InternalContactsFragment is attached. The value await
        // gives back is then used as non-null.
        val internal = await("internal contacts") { a.currentFragment?.childFragmentManager?.fragments?.firstOrNull { it is InternalContactsFragment } }
        // names() reads the adapter again on every call, so each await sees the current rows
        // rather than a snapshot. The cast assumes that every item in this list is a UserEntity.
        fun names() = internal.requireView().allViews<RecyclerView>().first().items().map { (it as UserEntity).username }
        // containsAll, not equality: before a search the list may hold more users than these two.
        await("all internal contacts") { names().containsAll(listOf("ben", "carla")) }
        internal.requireView().findViewById<EditText>(R.id.et_internal_search_contacts).setText("ben")
        // Equality here: after the filter "ben" exactly one row must remain, so "carla" must have
        // dropped out.
        await("narrowed list") { names() == listOf("ben") }
    }

    /** Contacts → Ben's row → the dialog's chat button opens the chat with Ben; a message sent there is listed with its text. */
    @Test fun chatFromContactDialog() {
        val a = standIn.startLoggedIn().activity()
        val internal = await("internal contacts") { a.currentFragment?.childFragmentManager?.fragments?.firstOrNull { it is InternalContactsFragment } }
        // takeIf yields null until a row for "ben" is bound. The wait therefore covers both the
        // list appearing and its data arriving.
        val list = await("ben listed") { internal.requireView().allViews<RecyclerView>().firstOrNull()?.takeIf { l -> l.items().any { (it as UserEntity).username == "ben" } } }
        list.tapRow(list.items().first { (it as UserEntity).username == "ben" })
        // runCatching turns any failure of dialogRoot into null, so the wait retries until the
        // dialog is present.
        val dialog = await("contact dialog") { runCatching { internal.parentFragmentManager.dialogRoot("ContactDialogFragment") }.getOrNull() }
        dialog.findViewById<android.view.View>(R.id.btn_send_chat_message).performClick()
        // The chat screen must be opened with argument chatId 1, the chat with "ben".
        assertEquals(1, await("chat screen") { a.currentFragment as? ChatFragment }.requireArguments().getInt("chatId"))
        a.findViewById<EditText>(R.id.et_chat_content).setText("Pump 3 is fixed")
        // settle runs between typing and the click, so the typed text is in place before the send
        // icon reads it.
        settle()
        a.findViewById<android.view.View>(R.id.iv_send_chat_message).performClick()
        // Allows up to 30_000 for the sent message to come back as a row in chat_message_list.
        await("the row shows the text", 30_000) { "Pump 3 is fixed" in a.findViewById<android.view.View>(R.id.chat_message_list).texts() }
    }

    /** Contacts → external tab: Eva, in a team with Anna, is listed with her name on the row; the tab's search narrows the list. */
    @Test fun externalContactsListedAndSearched() {
        val a = standIn.startLoggedIn().activity()
        // Tab index 1 is the external tab. The !! fails the test at once if the layout has fewer
        // than two tabs.
        a.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // isShown excludes ExternalContactsFragment instances that are attached but not visible,
        // so only the selected tab's fragment counts.
        val external = await("external tab") { a.currentFragment?.childFragmentManager?.fragments?.firstOrNull { it is ExternalContactsFragment && it.view?.isShown == true } }
        val list = external.requireView().allViews<RecyclerView>().first()
        // A row reads as first name, last name and the username in parentheses.
        await("Eva's row") { "Eva Lindner (eva)" in list.texts() }
        external.requireView().findViewById<EditText>(R.id.et_external_search_contacts).setText("nobody")
        // Checks the adapter data rather than the texts, so an empty list passes even if old views
        // linger.
        await("narrowed to none") { list.items().isEmpty() }
    }
}

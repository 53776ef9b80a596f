/*
 * Tests that a user logged in as "eva" lands on the easy-mode menu and can reach her chats and her
 * contacts from it. Server data is set up through standIn before the app runs. A chat group is
 * posted as "anna", and login("eva") stores her session, so that launchApp opens straight into
 * easy mode. Inside onActivity each step clicks a menu button and then waits with waitUntil,
 * either for a view or for the navigation destination, because navigation and list loading
 * complete asynchronously.
 */
package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.mobile.R
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.allViews
import de.gartania.share.testing.destinationId
import de.gartania.share.testing.items
import de.gartania.share.testing.launchApp
import de.gartania.share.testing.tapRow
import de.gartania.share.testing.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EasyModeMenuFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test fun externalUserLandsInEasyModeAndOpensHerChat() {
        // Posted before login, so the group already exists on the server when the easy-mode chat
        // list loads. The test passes only if participant userId 3 lets "eva" see the group.
        standIn.server.postAs("anna", "chatgroups/", mapOf("name" to "Pump service", "participants" to listOf(mapOf("userId" to 3))))
        standIn.login("eva")
        // use closes the scenario when the block ends, even if an assertion fails.
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("easy mode menu") { a.findViewById<View>(R.id.btn_easymode_chats) != null }
            a.findViewById<View>(R.id.btn_easymode_chats).performClick()
            waitUntil("easy mode chats") { a.destinationId() == R.id.easyModeChatsFragment }
            // chats() searches every RecyclerView in the window for one bound to "Pump service"
            // and returns null until it loads. The safe cast skips items of other types.
            fun chats() = a.window.decorView.allViews<RecyclerView>().firstOrNull { list -> list.items().any { (it as? ChatGroupEntity)?.name == "Pump service" } }
            waitUntil("eva's chat listed") { chats() != null }
            // she opens it
            chats()!!.let { list -> list.tapRow(list.items().first { (it as ChatGroupEntity).name == "Pump service" }) }
            // Reaching chatFragment as the destination is the whole assertion of this test.
            waitUntil("chat screen") { a.destinationId() == R.id.chatFragment }
        } }
    }

    @Test fun externalUserSeesHerContactsAndSearchesThem() {
        standIn.login("eva")
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("easy mode menu") { a.findViewById<View>(R.id.btn_easymode_contacts) != null }
            a.findViewById<View>(R.id.btn_easymode_contacts).performClick()
            waitUntil("easy mode contacts") { a.destinationId() == R.id.easyModeContactFragment }
            // Collects the usernames from all lists in the window. The hard cast assumes that
            // every item in every list is a UserEntity.
            fun listed() = a.window.decorView.allViews<RecyclerView>().flatMap { it.items() }.map { (it as UserEntity).username }
            waitUntil("anna and ben listed") { listed().containsAll(listOf("anna", "ben")) }
            // The logged-in user must never appear among her own contacts.
            assertFalse("eva" in listed())
            a.findViewById<EditText>(R.id.et_search_contacts).setText("ben")
            // Equality after the filter: "anna" must be gone, and exactly "ben" remains.
            waitUntil("only ben") { listed() == listOf("ben") }
        } }
    }
}

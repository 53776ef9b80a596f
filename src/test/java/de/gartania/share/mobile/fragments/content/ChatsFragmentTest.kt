package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatsFragmentTest {
    @get:Rule val standIn = StandIn()

    private fun messages(a: android.app.Activity) = a.window.decorView.allViews<RecyclerView>().first().items().map { (it as MessageEntity).content }

    /** Drawer → Chats → the chat with Ben, once its history shows. */
    private fun openChatWithBen(a: android.app.Activity) {
        (a as de.gartania.share.mobile.MainActivity).openFromDrawer(R.id.chatsMenuItem)
        val chats = await("chat list") { a.window.decorView.allViews<RecyclerView>().firstOrNull()?.takeIf { it.items().isNotEmpty() } }
        await("the chat's row shows its name") { "Ben Krause" in chats.texts() }
        chats.tapRow(chats.items().first { (it as ChatGroupEntity).id == 1 })
        await("chat screen") { a.currentFragment as? ChatFragment }
        await("history") { messages(a).isNotEmpty() }
        settle()
    }

    /** With nothing typed, the send button can't be tapped; typing enables it. */
    @Test fun emptyMessageIsNotSent() {
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        val send = a.findViewById<View>(R.id.iv_send_chat_message)
        assertFalse(send.isEnabled)
        a.findViewById<EditText>(R.id.et_chat_content).setText(" ")
        settle()
        assertTrue(send.isEnabled)
    }

    /** A typed text is sent with the send button, stored by the server, listed, and the field is cleared. */
    @Test fun sendTextInAChat() {
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        val field = a.findViewById<EditText>(R.id.et_chat_content)
        field.setText("Hello Ben")
        settle()
        a.findViewById<View>(R.id.iv_send_chat_message).performClick()
        await("text stored by the server") { "Hello Ben" in standIn.server.getAs("ben", "chatgroups/1/messages").toString() }
        await("sent text listed", 30_000) { "Hello Ben" in messages(a) } // Room's invalidation, then a page load: slow on a loaded machine
        assertEquals("", field.text.toString())
    }

    /** Ben's message, sent to the stand-in, reaches the open chat over the app websocket. */
    @Test fun messageFromAnotherUserAppears() {
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        standIn.sendChatMessageAs("ben", 1, "Hi Anna, on it")
        await("Ben's answer listed") { "Hi Anna, on it" in messages(a) }
    }

    /** Chats → create a group chat: two participants picked from the contact list, a name, created and opened. */
    @Test fun createGroupChat() {
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.chatsMenuItem)
        val chats = await("chat list") { a.currentFragment as? ChatsFragment }
        chats.requireView().findViewById<View>(R.id.fab_create_group_chat).performClick()
        val root = await("create dialog") { runCatching { chats.parentFragmentManager.dialogRoot("showCreateGroupChatDialog") }.getOrNull() }
        val contacts = await("possible contacts") { root.allViews<RecyclerView>().firstOrNull { it.items().size >= 2 } }
        contacts.items().filterIsInstance<UserEntity>().filter { it.username in setOf("ben", "eva") }.forEach { contacts.tapRow(it) }
        root.findViewById<View>(R.id.tv_next).performClick()
        await("details page") { root.findViewById<EditText>(R.id.et_group_chat_name)?.takeIf { it.isShown } }.setText("Pump team")
        root.findViewById<View>(R.id.tv_next).performClick()
        await("new group opened") { a.currentFragment as? ChatFragment }
        @Suppress("UNCHECKED_CAST")
        val group = (standIn.server.getAs("anna", "chatgroups/")!! as Map<String, Any?>)["results"].let { it as List<Map<String, Any?>> }.single { it["name"] == "Pump team" }
        assertEquals(setOf(1, 2, 3), (group["participants"] as List<*>).map { (it as Map<*, *>)["userId"].toString().toDouble().toInt() }.toSet())
    }
}

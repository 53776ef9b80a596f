package de.gartania.share.mobile.fragments.content

import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ChatsViewModel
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

    /** Drawer → Chats → the chat with Ben: an empty text can't be sent, a text is sent and listed, Ben's answer arrives. */
    @Test fun sendAndReceiveInAChat() {
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.chatsMenuItem)
        val chats = await("chat list") { a.window.decorView.allViews<RecyclerView>().firstOrNull()?.takeIf { it.items().isNotEmpty() } }
        chats.tapRow(chats.items().first { (it as ChatGroupEntity).id == 1 })
        await("chat screen") { a.currentFragment as? ChatFragment }
        val chat = a.navController.getBackStackEntry(R.id.chat_navigation_graph).existing<ChatsViewModel>()
        chat.isAbleToSendChatMessage.observeForever { }
        await("history") { messages(a).isNotEmpty() }

        // the text field's two-way binding writes chatMessageContent, the send button's enabled state reads isAbleToSendChatMessage
        chat.chatMessageContent.value = ""
        settle()
        assertFalse(chat.isAbleToSendChatMessage.value!!)
        chat.chatMessageContent.value = "Hello Ben"
        settle()
        assertTrue(chat.isAbleToSendChatMessage.value!!)
        chat.sendChatMessage()
        await("text stored by the server") { "Hello Ben" in standIn.server.getAs("ben", "chatgroups/1/messages").toString() }
        await("sent text listed") { "Hello Ben" in messages(a) }

        standIn.sendChatMessageAs("ben", 1, "Hi Anna, on it")
        await("Ben's answer listed") { "Hi Anna, on it" in messages(a) }
    }

    /** Chats → create a group chat: two participants picked from the contact list, a name, created and opened. */
    @Test fun createGroupChat() {
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.chatsMenuItem)
        await("chat list") { a.currentFragment as? ChatsFragment }
        val vm = a.currentFragment!!.existing<ChatsViewModel>()
        vm.showCreateGroupChatDialog()   // the create button's binding
        val fm = a.currentFragment!!.parentFragmentManager
        val contacts = await("possible contacts") { runCatching { fm.dialogRoot("showCreateGroupChatDialog") }.getOrNull()
            ?.allViews<RecyclerView>()?.firstOrNull { it.items().size >= 2 } }
        contacts.items().filterIsInstance<UserEntity>().filter { it.username in setOf("ben", "eva") }.forEach { contacts.tapRow(it) }
        settle()
        assertEquals(setOf("ben", "eva"), vm.createGroupChatParticipants.value!!.map { it.username }.toSet())
        vm.moveToNextCreateGroupChatPage()
        vm.createGroupChatName.value = "Pump team"
        vm.createGroupChat()
        await("new group opened") { a.currentFragment as? ChatFragment }
        @Suppress("UNCHECKED_CAST")
        val group = (standIn.server.getAs("anna", "chatgroups/")!! as Map<String, Any?>)["results"].let { it as List<Map<String, Any?>> }.single { it["name"] == "Pump team" }
        assertEquals(3, (group["participants"] as List<*>).size)
    }
}

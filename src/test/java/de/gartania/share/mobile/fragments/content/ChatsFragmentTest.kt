/*
 * Drives the chat screens through MainActivity and the StandIn rule: the chat list, the direct
 * chat with id 1, creating and leaving group chats, photo attachments, and translating before
 * sending. openChatWithBen is the shared entry. It opens the chats from the drawer, taps chat 1
 * and waits for its history; if that first wait fails, it goes back and opens the chat once more.
 * messages reads the MessageEntity contents from the first RecyclerView in the window, which the
 * tests treat as the message list. Messages sent from the app are checked both on the server, read
 * as ben, and in the list.
 */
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import de.gartania.share.base.data.room.entity.TranslatedMessageEntity
import de.gartania.share.mobile.utils.chat.ChatMessageImageView
import de.gartania.share.stub.server.jo
import de.gartania.share.stub.server.now
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.test.platform.app.InstrumentationRegistry

@RunWith(RobolectricTestRunner::class)
class ChatsFragmentTest {
    @get:Rule val standIn = StandIn()

    /**
     * Takes the first RecyclerView in the whole window, so it is only meaningful while the chat
     * screen is the one shown.
     */
    private fun messages(a: android.app.Activity) = a.window.decorView.allViews<RecyclerView>().first().items().map { (it as MessageEntity).content }

    /** Drawer → Chats → the chat with Ben, once its history shows. */
    private fun openChatWithBen(a: android.app.Activity, again: Boolean = true) {
        (a as de.gartania.share.mobile.MainActivity).openFromDrawer(R.id.chatsMenuItem)
        // The chat list counts as loaded once its first RecyclerView has items.
        val chats = await("chat list") { a.window.decorView.allViews<RecyclerView>().firstOrNull()?.takeIf { it.items().isNotEmpty() } }
        await("the chat's row shows its name") { "Ben Krause" in chats.texts() }
        // Chat 1 is picked by its ChatGroupEntity id, not by its position.
        chats.tapRow(chats.items().first { (it as ChatGroupEntity).id == 1 })
        await("chat screen") { a.currentFragment as? ChatFragment }
        // Room 2.8.4's paging source ignores a change that lands during its first load (README): a user who finds the chat empty opens it again
        val history = { await("history", 20_000) { messages(a).isNotEmpty() } }
        // When again is true, a failed wait goes back and calls itself with again false, so there
        // is at most one retry; a failure on that second pass propagates.
        if (!again) history() else if (runCatching(history).isFailure) { a.onBackPressedDispatcher.onBackPressed(); return openChatWithBen(a, false) }
        settle()
    }

    /** With nothing typed, the send button can't be tapped; typing enables it. */
    @Test fun emptyMessageIsNotSent() {
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        val send = a.findViewById<View>(R.id.iv_send_chat_message)
        // The send button starts disabled while the field is empty.
        assertFalse(send.isEnabled)
        // The test expects a single space to enable the button, so the check is for any text at
        // all, not for non-blank text.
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
        // settle lets the button's enabled state follow the new text before the click.
        settle()
        a.findViewById<View>(R.id.iv_send_chat_message).performClick()
        await("text stored by the server") { "Hello Ben" in standIn.server.getAs("ben", "chatgroups/1/messages").toString() }
        await("sent text listed", 30_000) { "Hello Ben" in messages(a) } // Room's invalidation, then a page load: slow on a loaded machine
        // The field must already be empty by this point, because this check has no wait of its
        // own.
        assertEquals("", field.text.toString())
    }

    /** Ben's message, sent to the stand-in, reaches the open chat over the app websocket. */
    @Test fun messageFromAnotherUserAppears() {
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        // The message is sent as ben into chat 1 from outside the app, so the only way it can
        // reach the screen is through the app's connection.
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
        // At least two entries are needed, so that both ben and eva can be picked.
        val contacts = await("possible contacts") { root.allViews<RecyclerView>().firstOrNull { it.items().size >= 2 } }
        // Tapping each matching row picks it; filterIsInstance skips items that are not a
        // UserEntity.
        contacts.items().filterIsInstance<UserEntity>().filter { it.username in setOf("ben", "eva") }.forEach { contacts.tapRow(it) }
        root.findViewById<View>(R.id.tv_next).performClick()
        await("details page") { root.findViewById<EditText>(R.id.et_group_chat_name)?.takeIf { it.isShown } }.setText("Pump team")
        root.findViewById<View>(R.id.tv_next).performClick()
        await("new group opened") { a.currentFragment as? ChatFragment }
        @Suppress("UNCHECKED_CAST")
        val group = (standIn.server.getAs("anna", "chatgroups/")!! as Map<String, Any?>)["results"].let { it as List<Map<String, Any?>> }.single { it["name"] == "Pump team" }
        assertEquals(setOf(1, 2, 3), (group["participants"] as List<*>).map { (it as Map<*, *>)["userId"].toString().toDouble().toInt() }.toSet())
    }

    /** Chat with Ben → attach → a photo picked: sent, uploaded to the message the server created, its row opens the media viewer. */
    @Test fun sendAndOpenPhoto() {
        val s = standIn.startLoggedIn()
        val a = s.activity()
        openChatWithBen(a)
        // Robolectric's MimeTypeMap starts out empty, so png is mapped to image/png to let the
        // picked file's type be found from its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png") // the host's type table
        a.findViewById<View>(R.id.iv_attach_chat_file).performClick()
        await("picker") { shadowOf(a.application).latestPopupWindow?.takeIf { it.isShowing } }.contentView.findViewById<View>(R.id.ib3).performClick()
        // The bytes are a real 8×8 PNG, and PNG ignores the quality value of 100, so the app
        // receives an image that can be decoded.
        a.answerPicker("pump.png", java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        // The send button turns enabled once the attachment has been taken.
        await("file attached") { a.findViewById<View>(R.id.iv_send_chat_message).isEnabled }
        a.findViewById<View>(R.id.iv_send_chat_message).performClick()
        await("upload started") { shadowOf(a.application).peekNextStartedService() }
        runStartedServices()
        @Suppress("UNCHECKED_CAST")
        fun stored() = ((standIn.server.getAs("ben", "chatgroups/1/messages") as Map<String, Any?>)["results"] as List<Map<String, Any?>>)
        // The file must be attached to the message the server created, so both the fileName and a
        // non-null file are required.
        await<Boolean>("file stored with the message", 15_000) { stored().any { it["fileName"] == "pump.png" && it["file"] != null } }
        val list = a.window.decorView.allViews<RecyclerView>().first()
        // The row also needs a non-null file, which it gets only after the upload result has
        // passed through the local data and a page reload; hence the 30 000 ms.
        val photo = await("photo listed", 30_000) { list.items().firstOrNull { (it as MessageEntity).fileName == "pump.png" && it.file != null } }
        // Tapping the row's container opens the media viewer.
        list.tapRow(photo, R.id.rl_chat_message_container)
        val media = await("media viewer") { a.currentFragment as? MediaFragment }
        // The media viewer fetches the file through a started service as well, which is run the
        // same way as the upload.
        await("download started") { shadowOf(a.application).peekNextStartedService() }
        runStartedServices()
        // the loaded photo (a bitmap), not the placeholder shape; Picasso hands its results over after a delay, so the
        // clock (which Robolectric holds still) is moved on
        await("photo shown") { ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100)); media.requireView().findViewById<android.widget.ImageView>(R.id.image_view).drawable as? android.graphics.drawable.BitmapDrawable }
    }

    /** A photo in the chat whose thumbnail the server can't deliver (404): it is listed, its spinner ends, the app goes on. */
    @Test fun photoWithMissingThumbnailIsListed() {
        // The url sits under the server's media path but points at no stored file, so the file and
        // thumbnail requests both fail.
        val missing = standIn.server.base + "share/media/99/pump.png" // no stored file 99
        // The message is seeded under the store's lock before the activity starts. senderId 2 is
        // ben, and readBy lists only him.
        synchronized(standIn.server.store) { standIn.server.store.add("messages", jo("chatGroupId" to 1, "senderId" to 2, "contentType" to "image", "fileName" to "pump.png",
            "file" to missing, "thumbnail" to missing, "createdOn" to now(), "createdOnDevice" to now(), "state" to "sent", "readBy" to mutableListOf(2))) }
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        await("photo listed") { a.window.decorView.allViews<RecyclerView>().first().items().any { (it as MessageEntity).fileName == "pump.png" } }
        // Picasso hands its result over after a delay, so the clock is moved on (as in sendAndOpenPhoto)
        await("thumbnail load ended") { ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100))
            // singleOrNull requires exactly one image message view, and a spinner set to GONE
            // marks the end of its load, whether or not the load succeeded.
            a.window.decorView.allViews<ChatMessageImageView>().singleOrNull()?.findViewById<View>(R.id.pb_chat_message_image_view_loading)?.takeIf { it.visibility == View.GONE } }
    }

    /** Create-group dialog: Ben picked, the app sent home and back, the group created; opened again, the dialog starts with nobody picked. */
    @Test fun createGroupChatDialogStartsEmptyAfterBackground() {
        val s = standIn.startLoggedIn()
        val a = s.activity()
        a.openFromDrawer(R.id.chatsMenuItem)
        val chats = await("chat list") { a.currentFragment as? ChatsFragment }
        fun openDialog(): View {
            chats.requireView().findViewById<View>(R.id.fab_create_group_chat).performClick()
            // isShown makes the second opening wait for a dialog that is actually on screen.
            return await("create dialog") { runCatching { chats.parentFragmentManager.dialogRoot("showCreateGroupChatDialog").takeIf { it.isShown } }.getOrNull() }
        }
        var root = openDialog()
        val contacts = await("possible contacts") { root.allViews<RecyclerView>().firstOrNull { it.items().size >= 2 } }
        contacts.tapRow(contacts.items().filterIsInstance<UserEntity>().first { it.username == "ben" })
        // The picked name appears inside ll_add_participants, the same container the last
        // assertion expects to be empty.
        await("Ben picked") { "ben" in root.findViewById<ViewGroup>(R.id.ll_add_participants).texts() }
        // home and back; Android saves the stopped activity's state, which Robolectric's stop leaves out
        s.moveToState(Lifecycle.State.CREATED)
        // The state is saved by hand into an empty Bundle while the activity is stopped, before it
        // is resumed.
        s.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(it, Bundle()) }
        s.moveToState(Lifecycle.State.RESUMED)
        // the dialog's close button has no action in this build; creating the group closes it
        root.findViewById<View>(R.id.tv_next).performClick()
        await("details page") { root.findViewById<EditText>(R.id.et_group_chat_name)?.takeIf { it.isShown } }.setText("Pump team")
        root.findViewById<View>(R.id.tv_next).performClick()
        await("new group opened") { a.currentFragment as? ChatFragment }
        a.onBackPressedDispatcher.onBackPressed()
        await("back on the chat list") { a.currentFragment as? ChatsFragment }
        // root is reassigned to the view of the newly opened dialog; the earlier view is no longer
        // used.
        root = openDialog()
        settle()
        // An empty text list means nothing from the first opening's pick was carried over.
        assertEquals(emptyList<String>(), root.findViewById<ViewGroup>(R.id.ll_add_participants).texts())
    }

    /** A group chat Ben made with Anna: the toolbar's leave option, confirmed, removes her on the server and returns to the list. */
    @Test fun leaveGroupFromToolbar() {
        // The group is created on the server as ben before the activity starts, with anna (userId
        // 1) as the participant listed in the request.
        standIn.server.postAs("ben", "chatgroups/", mapOf("name" to "Pump team", "isDirect" to false, "participants" to listOf(mapOf("userId" to 1))))
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.chatsMenuItem)
        val chats = await("group listed") { a.window.decorView.allViews<RecyclerView>().firstOrNull()?.takeIf { "Pump team" in it.texts() } }
        chats.tapRow(chats.items().first { (it as ChatGroupEntity).name == "Pump team" })
        await("chat screen") { a.currentFragment as? ChatFragment }
        settle()
        shadowOf(a).clickMenuItem(R.id.leave_chat)
        // The confirmation is a framework android.app.AlertDialog, not the appcompat one, so that
        // class is used for the cast and the button constant.
        await("confirmation") { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        await("back on the chat list") { a.currentFragment as? ChatsFragment }
        // Reading the groups as anna shows that the group is no longer listed for her.
        assertFalse("Pump team" in standIn.server.getAs("anna", "chatgroups/").toString())
    }

    /** A language chosen on the chat screen: the send button first puts the translation into the field, the next tap sends it. */
    @Test fun translateBeforeSending() {
        val a = standIn.startLoggedIn().activity()
        openChatWithBen(a)
        val field = a.findViewById<EditText>(R.id.et_chat_content)
        field.setText("Hallo Ben")
        a.findViewById<View>(R.id.iv_translate_chat_message).performClick()
        val dialog = await("language dialog") { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        // The position is ENGLISH's index in LanguageCode.values(), so the dialog is expected to
        // list the codes in enum order.
        dialog.listView.performItemClick(null, TranslatedMessageEntity.LanguageCode.values().indexOf(TranslatedMessageEntity.LanguageCode.ENGLISH), 0)
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // The first tap after a language is chosen puts the translation into the field instead of
        // sending.
        a.findViewById<View>(R.id.iv_send_chat_message).performClick()
        // The translation counts as arrived once the field is non-empty and differs from the typed
        // text.
        val translated = await("translation in the field") { field.text.toString().takeIf { it.isNotEmpty() && it != "Hallo Ben" } }
        a.findViewById<View>(R.id.iv_send_chat_message).performClick()
        // The second tap sends the translated text, which must then be stored on the server.
        await<Boolean>("translation sent") { translated in standIn.server.getAs("ben", "chatgroups/1/messages").toString() }
    }
}

package de.gartania.share.mobile

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.core.scene.Scene
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.OnPipMainActivityDestination
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.webrtc.AnnotationLayout
import de.gartania.share.mobile.fragments.content.AddCallParticipantsDialog
import de.gartania.share.mobile.fragments.content.CallFragment
import de.gartania.share.mobile.fragments.content.ChatFragment
import de.gartania.share.mobile.fragments.content.InternalContactsFragment
import de.gartania.share.mobile.utils.NavigationAnnotationPanel
import de.gartania.share.stub.server.jo
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    @get:Rule val standIn = StandIn()

    /**
     * Contacts → Ben → start call: the safety warning, the pre-call page (camera and mic toggles flip),
     * the call screen; Ben (the test's client) joins, mute reaches him, his annotation is drawn; leaving returns to the main screen.
     */
    @Test fun callFromContactReachesCallScreenAndLeavingReturnsToMain() {
        val main = standIn.startLoggedIn()
        val a = main.activity()
        a.openFromDrawer(R.id.contactsMenuItem)
        val contacts = await("internal contacts") { a.currentFragment?.childFragmentManager?.fragments?.firstOrNull { it is InternalContactsFragment } }
        val list = contacts.requireView().allViews<RecyclerView>().first()
        list.tapRow(await("Ben's row") { list.items().firstOrNull { (it as UserEntity).username == "ben" } })
        await("start call button") {
            (contacts.parentFragmentManager.findFragmentByTag("ContactDialogFragment") as DialogFragment?)?.dialog?.findViewById<View>(R.id.btn_start_direct_call)
        }.performClick()
        val request = await("call activity started") { shadowOf(a).nextStartedActivityForResult }
        main.moveToState(Lifecycle.State.CREATED) // behind the call activity, as on a device
        val call = ActivityScenario.launchActivityForResult<CallActivity>(request.intent)
        val c = enterCall(call)
        // the toggles flip the camera and microphone state the page shows
        val root = c.window.decorView
        val camera = if (root.composeNode("Camera on") != null) "Camera on" else "Camera off"
        val mic = if (root.composeNode("Mic on") != null) "Mic on" else "Mic off"
        root.composeNode(camera)!!.tap()
        root.composeNode(mic)!!.tap()
        await("toggled") { root.composeNode(flip(camera)) != null && root.composeNode(flip(mic)) != null }
        if (mic.endsWith("on")) root.composeNode(flip(mic))!!.tap()
        joinCall(c)

        val ben = CallClient(standIn, "ben", request.intent.getIntExtra("callId", -1))
        ben.publish()
        val model = GlobalContext.get().get<CallModelProvider>().instance
        await("Ben in the call", 15_000) { model.callParticipantList.any { it.peerId == ben.id } }
        awaitOwnMediaConnected() // the mute is configured on Anna's published stream
        await("mute button") { c.findViewById<View?>(R.id.call_menu_mute) }.performClick()
        ben.awaitNotification("configuredPublishStream") { it["audio"] == false }
        // Ben's annotation is drawn on the call screen's annotation layer (the test attaches the scene, as the GL thread does on a device)
        val layer = c.findViewById<AnnotationLayout>(R.id.animation_container)
        layer.annotationScene.onAttach(RendererParams(c))
        ben.request("broadcast", jo("message" to """{"type":"animation","parameters":{"x2d":0.25,"y2d":0.75,"color":"#00ff00","texture":"thumbDown"}}"""))
        await("Ben's annotation drawn") { layer.annotationScene.children(Scene.ModelType.ANNOTATIONS).isNotEmpty() }

        c.onBackPressedDispatcher.onBackPressed()
        await("leave dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE) }.performClick()
        await("call activity finished", 15_000) { c.isFinishing }
        assertEquals(Activity.RESULT_OK, call.result.resultCode)
        main.moveToState(Lifecycle.State.RESUMED)
        shadowOf(a).receiveResult(request.intent, call.result.resultCode, call.result.resultData)
        await("main screen") { a.navController.currentDestination?.id == R.id.contactsMenuItem }
    }

    /** The call is closed while the user is in it: the call activity ends as an unrecoverable error, the main screen offers to re-enter. */
    @Test fun closedCallShowsNonRecoverableErrorPage() {
        val main = standIn.startLoggedIn()
        val a = main.activity()
        val callId = standIn.createCall("anna", "ben")
        a.navigateToCallActivity(callId) // what an active call's entry in the timeline does
        val request = await("call activity started") { shadowOf(a).nextStartedActivityForResult }
        main.moveToState(Lifecycle.State.CREATED) // behind the call activity, as on a device
        val call = ActivityScenario.launchActivityForResult<CallActivity>(request.intent)
        val c = enterCall(call)
        joinCall(c)
        awaitOwnMediaConnected() // the media server hangs up only connections it has
        standIn.server.postAs("anna", "calls/$callId/close/")
        org.webrtc.PeerConnection.dropTransport() // the media server hangs up the closed call's connections
        // the silent rejoin page animates without end: the looper runs task by task meanwhile
        waitUntil("silent rejoin page") { c.window.decorView.composeNode("Connection lost") != null }
        waitUntil("call activity finished", 40_000) { c.isFinishing }
        assertEquals(true, shadowOf(c).resultIntent.getBooleanExtra("isUnrecoverableError", false))
        c.windowManager.removeViewImmediate(c.window.decorView) // the finished activity's window goes, as on a device
        lastActivity = a
        main.moveToState(Lifecycle.State.RESUMED)
        shadowOf(a).receiveResult(request.intent, shadowOf(c).resultCode, shadowOf(c).resultIntent)
        await("error page") { a.window.decorView.composeNode("TRY TO RE-ENTER") }.tap()
        await("call ended dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE) }.performClick()
        await("timeline") { a.navController.currentDestination?.id == R.id.callsTimelineMenuItem }
    }

    /** The left menu's freeze button: Ben is asked for his HD photo, uploads it, and the call screen shows it on its annotation layer. */
    @Test fun frozenPhotoIsShownOnTheCallScreen() {
        val (c, ben) = annaInCallWithBen()
        val layer = c.findViewById<AnnotationLayout>(R.id.animation_container)
        layer.annotationScene.onAttach(RendererParams(c)) // as the GL thread does on a device
        await("Ben's stream is main") { callFragment(c).callFragmentViewModel.mainPeer.value?.peerId == ben.id }
        c.findViewById<View>(R.id.call_menu_freezevideo).performClick()
        ben.upload(ben.awaitNotification("takeHdPhoto")["url"].toString(), jpeg())
        await("frozen photo on the call screen") { layer.frozenPicture }
        assertTrue(layer.annotationScene.children(Scene.ModelType.BACKGROUND).isNotEmpty())
    }

    /** The right menu's add-guest and invite buttons open their dialogs; the guest's address and the chosen colleague reach the call. */
    @Test fun guestAndColleagueAreInvitedFromTheCallMenu() {
        val (c, _) = annaInCallWithBen()
        val callId = GlobalContext.get().get<CallModelProvider>().instance.callId
        val fm = callFragment(c).childFragmentManager
        c.findViewById<View>(R.id.ib_add_guest).performClick()
        val guestDialog = await("add-guest dialog") { (fm.findFragmentByTag("dialog") as DialogFragment?)?.dialog as AlertDialog? }
        guestDialog.window!!.decorView.allViews<EditText>().first().setText("guest@example.com")
        guestDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("guest invited") { standIn.server.store.find("calls", callId)!!["guestInvitee"].toString().contains("guest@example.com") }

        c.findViewById<View>(R.id.ib_add_contact).performClick()
        val invite = await("invite dialog") { (fm.findFragmentByTag("dialog") as? AddCallParticipantsDialog)?.dialog }
        val list = await("contact list") { invite.window?.decorView?.allViews<RecyclerView>()?.firstOrNull() }
        list.tapRow(await("Eva's row") { list.items().firstOrNull { (it as? UserEntity)?.username == "eva" } })
        val eva = standIn.server.store.userByName("eva")!!["id"]
        await("Eva in the call") { standIn.server.store.find("calls", callId)!!["participants"].toString().contains("userId=$eva") }
    }

    /** Navigation mode from the left menu: the walking panel's forward field, touched, reaches Ben as a walk annotation. */
    @Test fun navigationAnnotationDrawnWithThePanelReachesBen() {
        val (c, ben) = annaInCallWithBen()
        await("Ben's stream is main") { callFragment(c).callFragmentViewModel.mainPeer.value?.peerId == ben.id }
        c.findViewById<View>(R.id.call_menu_navigation_mode).performClick()
        val panel = c.findViewById<NavigationAnnotationPanel>(R.id.navigation_annotation_panel)
        await("panel shown") { panel.takeIf { it.isShown && it.height > 0 } }
        val outer = panel.findViewById<View>(R.id.navigation_panel_outer_rect).height
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, panel.width / 2f, panel.height - outer * 0.8f, 0)
        panel.dispatchTouchEvent(down)
        ben.awaitNotification("broadcasted") { "north" in it["message"].toString() }
    }

    /** Ben's walk arrow, placed on Anna's call screen, counts as his walk annotation and not as a gaze one. */
    @Test fun walkAnnotationOfBenCountsAsHisWalkAnnotation() {
        val (c, ben) = annaInCallWithBen()
        val layer = c.findViewById<AnnotationLayout>(R.id.animation_container)
        layer.annotationScene.onAttach(RendererParams(c)) // as the GL thread does on a device
        ben.request("broadcast", jo("message" to """{"type":"navigationWalk","parameters":{"action":"place","id":${ben.id},"color":"#00ff00","texture":"north"}}"""))
        await("Ben's walk arrow drawn") { layer.annotationScene.children(Scene.ModelType.NAVIGATION_POINTERS).isNotEmpty() }
        assertTrue(layer.userHasPlacedNavigationWalkAnnotations(ben.id.toInt()))
        assertTrue(!layer.userHasPlacedNavigationGazeAnnotations(ben.id.toInt()))
    }

    /** The right menu's button opens the menu (the big peer list instead of the small one, at the open width) and closes it. */
    @Test fun rightMenuOpensAndClosesFromItsButton() {
        val (c, _) = annaInCallWithBen()
        val button = c.findViewById<View>(R.id.right_menu_button)
        val small = c.findViewById<View>(R.id.container_small_peers)
        val big = c.findViewById<View>(R.id.container_big_peers)
        button.performClick(); settle()
        assertTrue(big.isShown && !small.isShown)
        val holder = button.parent as View
        val openWidth = holder.width
        button.performClick(); settle()
        assertTrue(small.isShown && !big.isShown)
        assertTrue(holder.width in 1 until openWidth)
    }

    /**
     * The right menu's chat button creates the call's chat and puts the call in picture in picture; the main screen,
     * back in front, opens the chat, where two messages sent by Anna and one of Ben's are listed.
     */
    @Test fun callChatOpensOnTheMainScreenWithItsMessages() {
        val (c, _) = annaInCallWithBen()
        shadowOf(c.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true) // a device with picture in picture
        c.findViewById<View>(R.id.btn_right_menu_chat).performClick()
        val pip = GlobalContext.get().get<PiPModeStateProvider>()
        val chatId = await("call chat created, call in picture in picture") { pip.destinationId.takeIf { c.isInPictureInPictureMode && pip.destination == OnPipMainActivityDestination.Chats } }
        main.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED) // the main screen returns in front of the small call
        val a = main.activity()
        lastActivity = a
        val chat = await("call chat opened") { a.currentFragment as? ChatFragment }
        standIn.sendChatMessageAs("ben", chatId, "Yes, I see it") // Ben writes first: a change right after the empty chat's first load may be listed only with the next one
        for (text in listOf("Can you see the valve?", "The left one")) {
            a.findViewById<EditText>(R.id.et_chat_content).setText(text)
            settle()
            a.findViewById<View>(R.id.iv_send_chat_message).performClick()
            await("$text stored") { text in standIn.server.getAs("ben", "chatgroups/$chatId/messages").toString() }
        }
        await("three messages listed", 30_000) {
            chat.requireView().allViews<RecyclerView>().first().items().map { (it as MessageEntity).content }.containsAll(listOf("Can you see the valve?", "The left one", "Yes, I see it"))
        }
    }

    private lateinit var main: ActivityScenario<MainActivity>

    /** In the call: Anna's own media connection is up. */
    private fun awaitOwnMediaConnected() = await("own media connected", 15_000) {
        GlobalContext.get().get<CallModelProvider>().instance.publishViewModel?.peerConnection?.connectionState() == org.webrtc.PeerConnection.PeerConnectionState.CONNECTED
    }

    /** Ben (the test's client) publishes in a call that Anna (logged in, main screen) then enters from the timeline's entry. */
    private fun annaInCallWithBen(): Pair<CallActivity, CallClient> {
        main = standIn.startLoggedIn()
        val a = main.activity()
        val callId = standIn.createCall("anna", "ben")
        val ben = CallClient(standIn, "ben", callId)
        ben.publish()
        a.navigateToCallActivity(callId)
        val request = await("call activity started") { shadowOf(a).nextStartedActivityForResult }
        main.moveToState(Lifecycle.State.CREATED)
        val c = enterCall(ActivityScenario.launchActivityForResult<CallActivity>(request.intent))
        joinCall(c)
        await("Ben in the call", 15_000) { GlobalContext.get().get<CallModelProvider>().instance.callParticipantList.any { it.peerId == ben.id } }
        return c to ben
    }

    private fun callFragment(c: CallActivity) =
        c.supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!.childFragmentManager.primaryNavigationFragment as CallFragment

    private fun flip(label: String) = if (label.endsWith("on")) label.dropLast(2) + "off" else label.dropLast(3) + "on"

    /** The call activity through its safety warning up to the pre-call page. */
    private fun enterCall(call: ActivityScenario<CallActivity>): CallActivity {
        var c: CallActivity? = null
        call.onActivity { c = it }
        lastActivity = c
        await("safety warning") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.b_ok) }.performClick()
        await("pre-call page") { c!!.window.decorView.composeNode("JOIN CALL") }
        return c!!
    }

    private fun joinCall(c: CallActivity) {
        // the page loads the call's details as it opens (tapped before, the join fails with no call to enter); a user's tap comes after
        await("call loaded") { GlobalContext.get().get<CallModelProvider>().instance.call }
        await("join enabled") { c.window.decorView.composeNode("JOIN CALL")?.takeIf { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) } }.tap()
        await("call screen", 15_000) { c.findNavController(R.id.call_navigation_fragment).currentDestination?.id == R.id.callFragmentStop }
    }
}

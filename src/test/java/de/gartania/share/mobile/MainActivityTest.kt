/*
 * Checks what the main activity shows at start and in response to outside events: the login graph
 * with a locked drawer when no one is logged in, drawer items filtered by the user's permissions,
 * incoming-call prompts, the network banner, the periodic file worker, the return from picture in
 * picture and a finished download. Changes to the StandIn server's store and logins happen before
 * launchApp, so the app reads them at start. Most checks run inside onActivity and poll with
 * waitUntil until the state the activity reaches asynchronously is there.
 */
package de.gartania.share.mobile

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.stub.server.id
import de.gartania.share.testing.activity
import de.gartania.share.testing.allViews
import de.gartania.share.testing.await
import de.gartania.share.testing.items
import de.gartania.share.testing.openFromDrawer
import de.gartania.share.testing.runStartedServices
import de.gartania.share.testing.tapRow
import de.gartania.share.testing.texts
import de.gartania.share.base.fileManagement.DailyFileManagerWorker
import de.gartania.share.base.stop.OnPipMainActivityDestination
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.testing.CallClient
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.createCall
import de.gartania.share.testing.existing
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.testing.destinationId
import de.gartania.share.testing.isIn
import de.gartania.share.testing.launchApp
import de.gartania.share.testing.startLoggedIn
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import de.gartania.share.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val standIn = StandIn()

    @Test fun newUserLandsOnTheLoginGraph() {
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("login graph") { a.isIn(R.id.login_navigation_graph) }
            // The single-sign-on workspace screen is the first destination of the login graph.
            assertEquals(R.id.ssoLoginWorkspace, a.destinationId())
            // Before login the drawer is locked closed, so it cannot be swiped open.
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, a.binding.drawerLayout.getDrawerLockMode(GravityCompat.START))
        } }
    }

    @Test fun loggedInUserSeesTheDrawerItemsHisPermissionsAllowAndLogsOut() {
        // ben may not read cases or calls here
        standIn.server.store.userByName("ben")!!["permissions"] =
            listOf("VIEW_CHATGROUP", "VIEW_PRODUCT", "VIEW_USER", "VIEW_INTERNAL_USER", "VIEW_EXTERNAL_USER")
        // Logging in before launch makes the app start with a stored session, so it opens on
        // contacts, not on login.
        standIn.login("ben")
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("contacts") { a.destinationId() == R.id.contactsMenuItem }
            val menu = a.binding.leftMenuViewMiddle.menu
            // Visibility is set only after the permissions are applied, so cases being hidden is
            // awaited before the other items are checked.
            waitUntil("menu by permission") { menu.findItem(R.id.casesMenuItem)?.isVisible == false }
            assertFalse(menu.findItem(R.id.callsTimelineMenuItem).isVisible)
            assertTrue(menu.findItem(R.id.chatsMenuItem).isVisible)
            assertTrue(menu.findItem(R.id.productsMenuItem).isVisible)
            // Workflow stays visible with only this permission list; the drawer is unlocked once
            // someone is logged in.
            assertTrue(menu.findItem(R.id.workflowMenuItem).isVisible)
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, a.binding.drawerLayout.getDrawerLockMode(GravityCompat.START))

            // Logout asks for confirmation, and the positive button carries it out; the drawer is
            // locked again afterwards.
            a.binding.leftMenuViewBottom.menu.performIdentifierAction(R.id.logout, 0)
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil("login graph after logout") { a.isIn(R.id.login_navigation_graph) }
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, a.binding.drawerLayout.getDrawerLockMode(GravityCompat.START))
        } }
    }

    @Test fun anActiveCallOfAColleagueIsOfferedAtStart() {
        val callId = standIn.createCall("anna", "ben")
        CallClient(standIn, "anna", callId).awaitNotification("participants") // anna is in the call: it is active
        standIn.login("ben")
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("call prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(a.getString(R.string.incoming_call), prompt.title)
            // The prompt message is passed as the assertion message, so a failure shows its text.
            assertTrue(prompt.message.toString(), prompt.message.contains("anna"))
        } }
    }

    /** Ben starts a call with anna while she is on the main screen: the stand-in's active-call message brings up the prompt naming him. */
    @Test fun aCallStartedByAColleagueIsOfferedOnTheMainScreen() {
        standIn.startLoggedIn("anna").use { s -> s.onActivity { a ->
            waitUntil("contacts") { a.destinationId() == R.id.contactsMenuItem }
            // The active-call message reaches the user over her websocket, so the server must see
            // her online before the other user starts the call.
            waitUntil("anna's websocket") { standIn.server.sockets.online(standIn.server.store.userByName("anna")!!.id()) }
            CallClient(standIn, "ben", standIn.createCall("ben", "anna")).awaitNotification("participants") // ben enters: the call starts
            waitUntil("call prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("ben"))
        } }
    }

    @Test fun aLostNetworkShowsTheNoInternetBanner() {
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("login graph") { a.isIn(R.id.login_navigation_graph) }
            val banner = a.findViewById<View>(R.id.no_wifi_banner)
            assertEquals(View.GONE, banner.visibility)
            val callbacks = shadowOf(a.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            // The activity's registered callbacks are called with network id 1 for the loss and
            // again for the return, so the banner is shown and then hidden.
            callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
            waitUntil("banner shown") { banner.visibility == View.VISIBLE }
            callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            waitUntil("banner hidden") { banner.visibility == View.GONE }
        } }
    }

    @Test fun theStartEnqueuesTheDailyFileWorker() {
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("login graph") { a.isIn(R.id.login_navigation_graph) }
            val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                .getWorkInfosByTag(DailyFileManagerWorker::class.java.name).get()
            // WorkInfo's isFinished is true for succeeded, failed and cancelled work, so the check
            // needs periodic work that is still enqueued, blocked or running.
            assertTrue(work.toString(), work.any { it.periodicityInfo != null && !it.state.isFinished })
        } }
    }

    @Test fun aCallInPictureInPictureOpensTheMainMenuWhenTheMainScreenReturns() {
        standIn.startLoggedIn("anna").use { s ->
            // the call screen's part: the main menu chosen in the call, then picture-in-picture entered
            val pip = GlobalContext.get().get<PiPModeStateProvider>()
            // Both calls suspend, so they run under runBlocking; the emit comes after the
            // destination is stored.
            runBlocking { pip.setPipModeEnabled(true, OnPipMainActivityDestination.MainMenu, 1); pip.emitEnablePiPMode() }
            s.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED) // brought back to the front
            s.onActivity { a ->
                // Robolectric draws no frames, so the drawer's slide-in never ends; its menu state says it was opened
                waitUntil("main menu opened") { a.existing<MenuViewModelLeft>().leftSideOpened.value == true }
                // The pending destination goes back to None once it has been used, so the menu
                // does not open again on the next return.
                assertEquals(OnPipMainActivityDestination.None, pip.destination)
            }
        }
    }

    @Test fun aFinishedDownloadRaisesTheSnackbar() {
        val a = standIn.startLoggedIn("anna").activity()
        a.openFromDrawer(R.id.productsMenuItem)
        // The product list is the first RecyclerView that has items; its row is chosen by
        // description.
        val products = await("product list") { a.window.decorView.allViews<RecyclerView>().firstOrNull { it.items().isNotEmpty() } }
        products.tapRow(products.items().first { (it as ProductEntity).description == "Pump PX-1000" })
        // the product's document row: its options, then download
        val name = await("document row") { a.window.decorView.allViews<TextView>().firstOrNull { it.text.toString() == "pump-manual.txt" } }
        // Walks up from the file name's TextView until an ancestor contains the options icon, that
        // is, the document's row.
        generateSequence(name.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.iv_document_options) }.performClick()
        // The row's options appear in a popup window, read through the application's shadow.
        shadowOf(a.application).latestPopupWindow.contentView.findViewById<View>(R.id.download_file_option).performClick()
        await("download started") { shadowOf(a.application).peekNextStartedService() }
        runStartedServices()
        // The snackbar counts as raised once its text is among the window's texts.
        await("snackbar") { a.getString(R.string.download_complete) in a.window.decorView.texts() }
    }
}

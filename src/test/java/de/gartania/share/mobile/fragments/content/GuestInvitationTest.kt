/*
 * Robolectric tests open MainActivity from an invitation deep link and walk the guest screens,
 * then check both the records in standIn.server's store and state that the app holds in Koin.
 * openInvitation launches the scenario. joinAsGuest and awaitCallScreen are extensions that the
 * tests chain onto that scenario. Each test runs inside use, so the scenario is closed when the
 * test ends. The call screen is detected from the intent MainActivity starts, so CallActivity
 * itself never runs. The guest is admitted by a post as "anna" only after the guest's websocket is
 * online.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.usecases.auth.GetRememberGuestUserUseCase
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.int
import de.gartania.share.stub.server.list
import de.gartania.share.stub.server.map
import de.gartania.share.testing.LoginScreens.awaitScreen
import de.gartania.share.testing.LoginScreens.composeNodes
import de.gartania.share.testing.LoginScreens.awaitUntil
import de.gartania.share.testing.LoginScreens.click
import de.gartania.share.testing.LoginScreens.shown
import de.gartania.share.testing.LoginScreens.showsText
import de.gartania.share.testing.LoginScreens.tapText
import de.gartania.share.testing.LoginScreens.typeInField
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.tapText
import de.gartania.share.testing.grantLaunchPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZonedDateTime

/** A guest who follows an invitation link. */
@RunWith(RobolectricTestRunner::class)
class GuestInvitationTest {
    /**
     * Tests build links from this rule's server, read its store and post through it, so the app
     * and the assertions see the same data.
     */
    @get:Rule val standIn = StandIn()

    private fun openInvitation(token: String): ActivityScenario<MainActivity> {
        grantLaunchPermissions()
        val link = Uri.parse("https://${standIn.server.platform}/invitation/?invitation_token=$token")
        return ActivityScenario.launch(Intent(Intent.ACTION_VIEW, link, ApplicationProvider.getApplicationContext(), MainActivity::class.java))
    }

    /**
     * Fields are addressed by position, with index 0 for the name and index 1 for the company. The
     * helper does not wait for the screen that follows, so callers await it themselves.
     */
    private fun ActivityScenario<MainActivity>.joinAsGuest(name: String, company: String) {
        awaitScreen<SsoGuestLandingPageFragment>()
        tapText("CONTINUE AS GUEST")
        awaitScreen<SsoJoinAsGuestFragment>()
        typeInField(0, name)
        typeInField(1, company)
        tapText("CONTINUE")
    }

    private fun ActivityScenario<MainActivity>.awaitCallScreen(callId: Int) = awaitUntil("call screen") {
        // peekNextStartedActivity leaves the intent in place, so a later
        // nextStartedActivityForResult can still take it. The `== true` check turns "nothing
        // started yet" (null) into false. A missing callId extra reads as 0.
        shadowOf(it).peekNextStartedActivity()?.let { c -> c.component?.className == CallActivity::class.java.name && c.getIntExtra("callId", 0) == callId } == true
    }

    @Test fun invitationLinkLetsAUserWithAnAccountJoinTheCall() {
        openInvitation("guest-demo").use { s ->
            s.awaitScreen<SsoGuestLandingPageFragment>()
            s.tapText("CONTINUE WITH ACCOUNT")
            s.awaitScreen<SsoGuestJoinWithAccountManuallyFragment>()
            s.typeInField(0, "ben")
            s.typeInField(1, "ben-pass")
            s.tapText("LOG IN")
            s.awaitCallScreen(1)
        }
        // This runs after the scenario is closed and looks for a participant whose userId is 2 in
        // call 1.
        assertTrue(standIn.server.store.find("calls", 1)!!["participants"].list().any { it.map()!!["userId"].int() == 2 })
    }

    @Test fun invitationLinkLeadsAGuestThroughNameAndCompanyToTheWaitingRoom() {
        openInvitation("guest-demo").use { s ->
            s.awaitScreen<SsoGuestLandingPageFragment>()
            s.tapText("CONTINUE AS GUEST")
            s.awaitScreen<SsoJoinAsGuestFragment>()
            s.tapText("CONTINUE")
            // With both fields empty, CONTINUE only shows this validation message and keeps the
            // guest on the same screen.
            assertTrue(s.showsText("Name cannot be empty"))
            s.typeInField(0, "Gina Gast")
            s.typeInField(1, "Guest Works")
            // "Remember me" is kept for the next start
            s.onActivity { it.composeNodes().first { n -> n.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!.invoke() }
            s.tapText("CONTINUE")
            s.awaitScreen<GuestUserWaitingRoomFragment>()
            // The use case is called from the Koin container to confirm that the toggle was
            // stored.
            assertEquals(Either.Success(true), GlobalContext.get().get<GetRememberGuestUserUseCase>()())
            // single throws if the store holds zero guest users or more than one.
            val guest = standIn.server.store.table("users").single { it["userType"] == "guest" }
            assertEquals("Gina Gast" to "Guest Works", guest["firstName"] to guest["company"])
            // the host admits the guest, who then goes into the call
            s.awaitUntil("guest's websocket") { standIn.server.sockets.online(guest["id"].int()!!) }
            standIn.server.postAs("anna", "calls/1/guests/${guest["id"]}/admit/")
            s.awaitCallScreen(1)
        }
    }

    @Test fun guestLeavingTheCallReachesTheAfterCallPageWhoseButtonLeadsBackToTheStart() {
        openInvitation("guest-demo").use { s ->
            s.joinAsGuest("Gina Gast", "Guest Works")
            s.awaitScreen<GuestUserWaitingRoomFragment>()
            val guest = standIn.server.store.table("users").single { it["userType"] == "guest" }
            s.awaitUntil("guest's websocket") { standIn.server.sockets.online(guest["id"].int()!!) }
            standIn.server.postAs("anna", "calls/1/guests/${guest["id"]}/admit/")
            s.awaitCallScreen(1)
            // the guest leaves: the call activity ends with what its leave hands back (CallActivity.closeActivity)
            s.onActivity { a ->
                val call = shadowOf(a).nextStartedActivityForResult
                // This delivers CallActivity's result by hand with RESULT_OK and the extras shown,
                // which is how MainActivity routes the guest to the after-call page.
                shadowOf(a).receiveResult(call.intent, Activity.RESULT_OK, Intent().putExtra("callId", 1).putExtra("userType", "guest").putExtra("isUnrecoverableError", false))
            }
            s.awaitScreen<GuestUserAfterCallFragment>()
            assertEquals("Thank you for taking part in the call.", s.shown(R.id.tv_guest_after_call_message))
            s.click(R.id.b_guest_after_call_login)
            s.awaitScreen<SsoLoginWorkspaceFragment>()
        }
    }

    /** The guest in the waiting room taps [link]: the session ends at the stand-in and the app leaves the room for the page [F]. */
    private inline fun <reified F : Fragment> waitingRoomLinkEndsTheSession(link: String) {
        openInvitation("guest-demo").use { s ->
            s.joinAsGuest("Gina Gast", "Guest Works")
            s.awaitScreen<GuestUserWaitingRoomFragment>()
            // The token is captured before the tap because the session it belongs to is ended by
            // the tap.
            val token = GlobalContext.get().get<SessionManager>().self!!.authToken!!
            s.onActivity { it.window.decorView.tapText(link) }
            s.awaitScreen<F>()
            // Null means the server no longer maps this token to any user.
            assertNull(standIn.server.store.userByToken(token))
        }
    }

    @Test fun leavingGuestModeInTheWaitingRoomEndsTheSessionOnTheAfterCallPage() = waitingRoomLinkEndsTheSession<GuestUserAfterCallFragment>("Leave guest mode")

    @Test fun backToLoginInTheWaitingRoomEndsTheSessionAtTheStart() = waitingRoomLinkEndsTheSession<SsoLoginWorkspaceFragment>("Back to login")

    @Test fun invitationToACallNotYetOpenLeadsTheGuestToTheCallNotOpenPage() {
        // The start is one day ahead, so the call is scheduled but not yet open when the guest
        // joins.
        val start = ZonedDateTime.now().plusDays(1)
        standIn.server.postAs("anna", "calls/", mapOf("name" to "Tomorrow's call", "scheduledStart" to start.toString(), "scheduledEnd" to start.plusHours(1).toString()))
        // last() takes the row that the post above just created, and its invitationToken becomes
        // the link's token.
        openInvitation(standIn.server.store.table("calls").last()["invitationToken"].toString()).use { s ->
            s.joinAsGuest("Gina Gast", "Guest Works")
            s.awaitScreen<CallNotOpenFragment>()
        }
    }
}

/*
 * Drives the app's single sign-on from its first screen to the end under Robolectric.
 * signInWithSso enables SSO in the StandIn server's seeded settings, adds an SSO user and types
 * the e-mail. It catches the authorization intent that AppAuth starts, signs in at the identity
 * provider and hands the redirect back to the running MainActivity. Both tests share that helper
 * and differ only in the redirect they pass: unchanged, the user lands on the contacts screen;
 * with a forged code, the error page appears, and its button returns to the workspace step.
 */
package de.gartania.share.mobile.fragments.content

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.jo
import de.gartania.share.stub.server.map
import de.gartania.share.testing.LoginScreens.awaitScreen
import de.gartania.share.testing.LoginScreens.awaitUntil
import de.gartania.share.testing.LoginScreens.click
import de.gartania.share.testing.LoginScreens.enterWorkspace
import de.gartania.share.testing.LoginScreens.installBrowser
import de.gartania.share.testing.LoginScreens.signInAtIdentityProvider
import de.gartania.share.testing.LoginScreens.tapText
import de.gartania.share.testing.LoginScreens.type
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.launchApp
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SSO sign-in (its own class: the app keeps the SSO state process-wide). */
@RunWith(RobolectricTestRunner::class)
class SsoLoginTest {
    /**
     * JUnit builds a new instance of this class for each test method, so each test gets its own
     * StandIn, whose server the helper below seeds.
     */
    @get:Rule val standIn = StandIn()

    /**
     * From the app's start through the e-mail step to the identity provider, where sam signs in; the redirect the browser
     * sends back (changed by [redirect]) reaches the app.
     */
    private fun ActivityScenario<MainActivity>.signInWithSso(redirect: (Uri) -> Uri = { it }) {
        // The flag is set before enterWorkspace, so the login flow that follows ends on the SSO
        // e-mail screen the next steps wait for.
        standIn.server.store.seed["settings"].map()!!["ssoEnabled"] = true
        // a user of the SSO provider's domain (seed: sso.example), who signs in at the identity provider
        standIn.server.store.add("users", jo("username" to "sam", "password" to "sam-pass", "email" to "sam@sso.example", "firstName" to "Sam",
            "userType" to "internal", "permissions" to mutableListOf("VIEW_CALL", "VIEW_CHATGROUP", "VIEW_USER", "VIEW_TEAM", "VIEW_CASE")))
        installBrowser()
        enterWorkspace(standIn.server.platform)
        awaitScreen<SsoLoginEmailFragment>()
        type(R.id.username_text_input, "sam@sso.example")
        click(R.id.b_fsle_continue)
        // AppAuth fires its authorization intent (for the browser); the browser step is the host's
        var auth: Intent? = null
        // Robolectric's nextStartedActivity removes each started activity from its queue, so
        // activities other than AppAuth's management activity are used up and ignored on each
        // poll.
        awaitUntil("authorization intent") { a ->
            auth = shadowOf(a.application).nextStartedActivity?.takeIf { it.component?.className == AuthorizationManagementActivity::class.java.name }
            auth != null
        }
        // The authIntent extra is the browser request, and its data is the identity provider's
        // authorization URL; signInAtIdentityProvider answers it with the redirect URI that
        // [redirect] may rewrite.
        val back = redirect(signInAtIdentityProvider(auth!!.getParcelableExtra<Intent>("authIntent")!!.data!!, "sam", "sam-pass"))
        // AppAuth hands the redirect to the app's completion intent, which brings it back to MainActivity
        onActivity { a ->
            auth!!.getParcelableExtra<PendingIntent>("completeIntent")!!.send(a, 0, Intent().setData(back))
            val launch = a.intent // the scenario knows its activity by this intent (MainActivity drops a new one after use)
            // Sending the completion PendingIntent only queues an activity start on the host, so
            // that queued intent is given to the running MainActivity by hand as a new intent.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, shadowOf(a.application).nextStartedActivity)
            a.intent = launch
        }
    }

    @Test fun ssoUserSignsInAtTheIdentityProviderAndLandsLoggedIn() {
        launchApp().use { s ->
            s.signInWithSso()
            s.awaitScreen<ContactsFragment>()
        }
    }

    /**
     * The rewritten redirect changes only the code: state and session_state are copied from the
     * real redirect, so the only thing that fails is the code exchange.
     */
    @Test fun refusedSsoSignInShowsTheErrorPageWhoseButtonLeadsBackToTheWorkspaceStep() {
        launchApp().use { s ->
            // a forged redirect: its code was never handed out, so the identity provider refuses to exchange it for a token
            s.signInWithSso { it.buildUpon().clearQuery().appendQueryParameter("code", "forged")
                .appendQueryParameter("state", it.getQueryParameter("state")).appendQueryParameter("session_state", it.getQueryParameter("session_state")).build() }
            s.awaitScreen<SsoErrorPageFragment>()
            // tapText compares the shown text exactly, so the label is written in the capitals the
            // page displays.
            s.tapText("BACK TO LOGIN")
            s.awaitScreen<SsoLoginWorkspaceFragment>()
        }
    }
}

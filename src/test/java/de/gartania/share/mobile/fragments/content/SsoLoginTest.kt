package de.gartania.share.mobile.fragments.content

import android.app.PendingIntent
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.jo
import de.gartania.share.stub.server.map
import de.gartania.share.testing.LoginScreens.awaitScreen
import de.gartania.share.testing.LoginScreens.awaitUntil
import de.gartania.share.testing.LoginScreens.click
import de.gartania.share.testing.LoginScreens.enterWorkspace
import de.gartania.share.testing.LoginScreens.installBrowser
import de.gartania.share.testing.LoginScreens.signInAtIdentityProvider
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
    @get:Rule val standIn = StandIn()

    @Test fun ssoUserSignsInAtTheIdentityProviderAndLandsLoggedIn() {
        standIn.server.store.seed["settings"].map()!!["ssoEnabled"] = true
        // a user of the SSO provider's domain (seed: sso.example), who signs in at the identity provider
        standIn.server.store.add("users", jo("username" to "sam", "password" to "sam-pass", "email" to "sam@sso.example", "firstName" to "Sam",
            "userType" to "internal", "permissions" to mutableListOf("VIEW_CALL", "VIEW_CHATGROUP", "VIEW_USER", "VIEW_TEAM", "VIEW_CASE")))
        installBrowser()
        launchApp().use { s ->
            s.enterWorkspace(standIn.server.platform)
            s.awaitScreen<SsoLoginEmailFragment>()
            s.type(R.id.username_text_input, "sam@sso.example")
            s.click(R.id.b_fsle_continue)
            // AppAuth fires its authorization intent (for the browser); the browser step is the host's
            var auth: Intent? = null
            s.awaitUntil("authorization intent") { a ->
                auth = shadowOf(a.application).nextStartedActivity?.takeIf { it.component?.className == AuthorizationManagementActivity::class.java.name }
                auth != null
            }
            val redirect = signInAtIdentityProvider(auth!!.getParcelableExtra<Intent>("authIntent")!!.data!!, "sam", "sam-pass")
            // AppAuth hands the redirect to the app's completion intent, which brings it back to MainActivity
            s.onActivity { a ->
                auth!!.getParcelableExtra<PendingIntent>("completeIntent")!!.send(a, 0, Intent().setData(redirect))
                val launch = a.intent // the scenario knows its activity by this intent (MainActivity drops a new one after use)
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, shadowOf(a.application).nextStartedActivity)
                a.intent = launch
            }
            s.awaitScreen<ContactsFragment>()
        }
    }
}

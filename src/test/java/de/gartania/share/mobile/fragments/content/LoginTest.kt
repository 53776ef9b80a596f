package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.R
import de.gartania.share.stub.server.map
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.awaitScreen
import de.gartania.share.testing.click
import de.gartania.share.testing.launchMain
import de.gartania.share.testing.shown
import de.gartania.share.testing.type
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val standIn = StandIn()

    /** The platform has SSO switched on, so the workspace step leads to the e-mail step. */
    private fun ssoPlatform() { standIn.server.store.seed["settings"].map()!!["ssoEnabled"] = true }

    @Test fun internalUserGetsInThroughWorkspaceEmailAndPassword() {
        ssoPlatform()
        launchMain().use { s ->
            s.awaitScreen<SsoLoginWorkspaceFragment>()
            System.err.println("STEP 1")
            s.type(R.id.edit_text_platform_input, standIn.server.platform)
            System.err.println("STEP 2")
            s.click(R.id.b_continue)
            System.err.println("STEP 3")
            s.awaitScreen<SsoLoginEmailFragment>()
            System.err.println("STEP 4")
            s.type(R.id.username_text_input, "anna")
            System.err.println("STEP 5")
            s.click(R.id.b_fsle_continue)
            System.err.println("STEP 6")
            s.awaitScreen<SsoLoginPasswordFragment>()
            System.err.println("STEP 7")
            s.type(R.id.password_edit_text, "anna-pass")
            System.err.println("STEP 8")
            s.click(R.id.b_login)
            System.err.println("STEP 9")
            s.awaitScreen<ContactsFragment>()
            System.err.println("STEP 10")
        }
    }
}

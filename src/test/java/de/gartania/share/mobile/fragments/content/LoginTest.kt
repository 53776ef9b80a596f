/*
 * Tests the login paths of MainActivity. They cover the workspace step, then e-mail and password
 * when SSO is on, the manual login when it is off, an older manual screen reached by navigation,
 * and a QR code. ssoPlatform sets the seeded ssoEnabled flag and runs before launchApp in every
 * SSO test. toPasswordStep chains the workspace and e-mail steps so that tests start at the
 * password screen. Each step is confirmed with awaitScreen, and refusals are read from
 * tv_error_message.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.map
import de.gartania.share.testing.LoginScreens.awaitScreen
import de.gartania.share.testing.LoginScreens.awaitUntil
import de.gartania.share.testing.LoginScreens.click
import de.gartania.share.testing.LoginScreens.enterWorkspace
import de.gartania.share.testing.LoginScreens.current
import de.gartania.share.testing.LoginScreens.logInManually
import de.gartania.share.testing.LoginScreens.scanQrCode
import de.gartania.share.testing.LoginScreens.shown
import de.gartania.share.testing.LoginScreens.type
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.launchApp
import de.gartania.share.testing.settle
import android.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A fresh StandIn rule per test, so the settings change made by ssoPlatform does not carry
     * over to other tests.
     */
    @get:Rule val standIn = StandIn()

    /** The platform has SSO switched on, so the workspace step leads to the e-mail step. */
    private fun ssoPlatform() { standIn.server.store.seed["settings"].map()!!["ssoEnabled"] = true }

    /**
     * Needs ssoPlatform first. Otherwise the workspace step leads to the manual login and
     * awaitScreen<SsoLoginEmailFragment> never succeeds.
     */
    private fun ActivityScenario<MainActivity>.toPasswordStep(user: String) {
        enterWorkspace(standIn.server.platform)
        awaitScreen<SsoLoginEmailFragment>()
        // The e-mail step takes the full address here; another test types the plain username
        // "anna".
        type(R.id.username_text_input, user)
        click(R.id.b_fsle_continue)
        awaitScreen<SsoLoginPasswordFragment>()
    }

    @Test fun internalUserGetsInThroughWorkspaceEmailAndPassword() {
        ssoPlatform()
        launchApp().use { s ->
            s.toPasswordStep("anna@example.org")
            s.type(R.id.password_edit_text, "anna-pass")
            s.click(R.id.b_login)
            // ContactsFragment is the first screen after a successful internal login.
            s.awaitScreen<ContactsFragment>()
        }
    }

    /**
     * Walks every refusal in order on one screen sequence. Each step must fail in place before the
     * next input moves on.
     */
    @Test fun emptyFieldsUnknownUserAndWrongPasswordAreRefusedOnTheirScreen() {
        ssoPlatform()
        launchApp().use { s ->
            s.awaitScreen<SsoLoginWorkspaceFragment>()
            s.click(R.id.b_continue)
            // Local checks such as empty fields are asserted at once. Server answers, such as an
            // unknown user or a wrong password, are awaited below.
            assertEquals("Enter company key", s.shown(R.id.tv_error_message))
            s.type(R.id.edit_text_platform_input, standIn.server.platform)
            s.click(R.id.b_continue)
            s.awaitScreen<SsoLoginEmailFragment>()
            s.click(R.id.b_fsle_continue)
            // Only the presence of some error text is checked for the empty e-mail field.
            assertTrue(s.shown(R.id.tv_error_message) != null)
            s.type(R.id.username_text_input, "nobody@example.org")
            s.click(R.id.b_fsle_continue)
            s.awaitUntil("unknown user message") { s.shown(R.id.tv_error_message) == "User doesnt exist" }
            // A plain username is also accepted at the e-mail step.
            s.type(R.id.username_text_input, "anna")
            s.click(R.id.b_fsle_continue)
            s.awaitScreen<SsoLoginPasswordFragment>()
            s.click(R.id.b_login)
            assertEquals("Please enter password", s.shown(R.id.tv_error_message))
            s.type(R.id.password_edit_text, "wrong")
            s.click(R.id.b_login)
            s.awaitUntil("wrong password message") { s.shown(R.id.tv_error_message) == "Invalid password" }
            // After the wrong password the password screen must still be current, not some other
            // screen.
            s.onActivity { assertTrue(it.current() is SsoLoginPasswordFragment) }
        }
    }

    /** A user without an identity provider reaches the password step; Back returns to the e-mail step, which stays. */
    @Test fun backFromThePasswordStepStaysOnTheEmailStep() {
        ssoPlatform()
        launchApp().use { s ->
            s.toPasswordStep("anna@example.org")
            s.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Gives navigation time to settle after Back before the current screen is read. The
            // assertion message names the class actually shown.
            settle(1000)
            s.onActivity { assertTrue(it.current()?.javaClass?.simpleName, it.current() is SsoLoginEmailFragment) }
        }
    }

    @Test fun resetPasswordIsRequestedFromTheSsoPasswordScreen() {
        ssoPlatform()
        launchApp().use { s ->
            s.toPasswordStep("anna@example.org")
            s.click(R.id.tv_reset_password)
            // the reset dialog comes with the e-mail and workspace typed before; sending it asks the stand-in for a new password
            var dialog: AlertDialog? = null
            // Only a dialog that is still showing counts, not an earlier one that has been
            // dismissed.
            s.awaitUntil("reset password dialog") { dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }; dialog != null }
            s.onActivity { dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            // The toast text "ok" is taken as the sign that the server accepted the reset request.
            s.awaitUntil("reset confirmed") { ShadowToast.getTextOfLatestToast() == "ok" }
        }
    }

    @Test fun withoutSsoTheWorkspaceLeadsToTheManualLogin() {
        launchApp().use { s ->
            s.enterWorkspace(standIn.server.platform)
            // Without ssoEnabled, the same workspace step leads to the manual login instead of the
            // e-mail step.
            s.awaitScreen<SsoLoginManuallyFragment>()
            s.logInManually("ben", "ben-pass")
        }
    }

    @Test fun oldManualLoginScreenLogsIn() {
        launchApp().use { s ->
            s.awaitScreen<SsoLoginWorkspaceFragment>()
            // entered directly: no control of the app leads here (LaunchScreenFragment sends only a non-invitation link on its invitation path here)
            s.onActivity { it.findNavController(R.id.navigation_fragment).navigate(R.id.loginManuallyFragment) }
            s.awaitScreen<LoginManuallyFragment>()
            // This older screen asks for the workspace in its own company field before the
            // credentials.
            s.type(R.id.company_text_input, standIn.server.platform)
            s.logInManually("ben", "ben-pass")
        }
    }

    @Test fun qrLoginCodeLogsIn() {
        launchApp().use { s ->
            s.awaitScreen<SsoLoginWorkspaceFragment>()
            s.click(R.id.btn_login_qr_code)
            s.awaitScreen<LoginScannerFragment>()
            // the code another device of anna's shows (its QR code dialog): username, QR token, platform
            val token = standIn.server.getAs("anna", "qrtoken").map()!!["token"]
            // The code holds three lines: username, token and platform, separated by \n.
            s.scanQrCode("anna\n$token\n${standIn.server.platform}")
            s.awaitScreen<ContactsFragment>()
        }
    }
}

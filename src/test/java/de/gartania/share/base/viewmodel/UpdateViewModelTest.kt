/*
 * Raises the version the server reports for android-mobile to 600, both current and minimum, then
 * launches the app signed in and checks the update dialog. The dialog must show the changelog,
 * can't be cancelled, has no visible negative button, and stays after back is pressed. Its
 * positive button starts an activity whose data is the store link from the same version record.
 * The record is changed before login and launch, so the app reads the edited values.
 */
package de.gartania.share.base.viewmodel

import android.app.AlertDialog
import de.gartania.share.stub.server.J
import de.gartania.share.stub.server.list
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.launchApp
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

@RunWith(RobolectricTestRunner::class)
class UpdateViewModelTest {
    @get:Rule val standIn = StandIn()

    @Test fun aMandatoryUpdateGetsADialogThatCantBeDismissed() {
        @Suppress("UNCHECKED_CAST")
        val mobile = standIn.server.store.seed["versions"].list().map { it as J }.first { it["app"] == "android-mobile" }
        mobile["androidCurrentVersionCode"] = 600
        // Setting the minimum as well as the current code to 600 is what the test treats as a
        // mandatory update.
        mobile["androidMinVersionCode"] = 600
        mobile["changelog"] = "Important fixes"
        standIn.login("anna")
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertTrue(shadowOf(dialog).message.contains("Important fixes"))
            assertFalse(shadowOf(dialog).isCancelable)
            // A missing button counts as not shown.
            assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isShown ?: false)
            dialog.onBackPressed()
            assertTrue(dialog.isShowing)
            // the update button opens the store's page the server names
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil("store page opened") { shadowOf(a.application).peekNextStartedActivity() != null }
            assertEquals(mobile["appstorelink"], shadowOf(a.application).nextStartedActivity.dataString)
        } }
    }
}

/*
 * Opens About from the top drawer menu after login and checks that it shows the version number and
 * the company name from the static settings. It also waits until the legal notice has been loaded
 * from the server, then opens the legal-notice screen and checks its title and text.
 */
package de.gartania.share.mobile.fragments.content

import android.widget.TextView
import de.gartania.share.base.viewmodel.SettingsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.destinationId
import de.gartania.share.testing.launchApp
import de.gartania.share.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test fun aboutShowsTheVersionAndOpensTheLegalNoticeFromTheServer() {
        standIn.login("anna")
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("contacts") { a.destinationId() == R.id.contactsMenuItem }
            // performIdentifierAction triggers the About item as a tap would.
            a.binding.leftMenuViewTop.menu.performIdentifierAction(R.id.aboutFragment, 0)
            // The destination changes before the fragment's views exist, so both are awaited.
            waitUntil("about") { a.destinationId() == R.id.aboutFragment && a.findViewById<TextView>(R.id.tv_versionNumber) != null }
            assertEquals("12.0.2-3", a.findViewById<TextView>(R.id.tv_versionNumber).text.toString())
            waitUntil("company from the static settings") { a.findViewById<TextView>(R.id.tv_contact_company).text.toString() == "Gartania Service" }
            // The legal notice is awaited in the activity's SettingsViewModel before the tap, so
            // the next screen has the loaded text to show.
            waitUntil("legal notice loaded") { a.getViewModel<SettingsViewModel>().legalNotice.value != null }

            a.findViewById<TextView>(R.id.tv_legal_notice).performClick()
            waitUntil("legal notice") { a.destinationId() == R.id.legalNoticeFragment && a.findViewById<TextView>(R.id.legal_notice_title) != null }
            assertEquals("Legal notice", a.findViewById<TextView>(R.id.legal_notice_title).text.toString())
            assertTrue(a.findViewById<TextView>(R.id.legal_notice_text).text.contains("Gartania Service, Berlin"))
        } }
    }
}

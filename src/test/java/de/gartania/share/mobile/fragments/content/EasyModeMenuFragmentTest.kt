package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.TextView
import de.gartania.share.mobile.R
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.destinationId
import de.gartania.share.testing.launchApp
import de.gartania.share.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EasyModeMenuFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test fun externalUserLandsInEasyModeAndReachesHisChats() {
        standIn.server.postAs("anna", "chatgroups/", mapOf("name" to "Pump service", "participants" to listOf(mapOf("userId" to 3))))
        standIn.login("eva")
        launchApp().use { s -> s.onActivity { a ->
            waitUntil("easy mode menu") { a.destinationId() == R.id.easyModeMenuFragment }
            a.findViewById<View>(R.id.btn_easymode_chats).performClick()
            waitUntil("easy mode chats") { a.destinationId() == R.id.easyModeChatsFragment }
            waitUntil("eva's chat listed") { a.window.decorView.texts().any { it == "Pump service" } }
        } }
    }

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}

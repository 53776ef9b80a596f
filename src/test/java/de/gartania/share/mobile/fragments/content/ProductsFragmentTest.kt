package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductsFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test fun explore() {
        standIn.launchLoggedIn().use { s ->
            idle(2000)
            s.onActivity { println("DEST " + it.nav.currentDestination); println(dump(it.window.decorView)) }
            s.onActivity { it.openDrawerItem(R.id.productsMenuItem) }
            idle(3000)
            s.onActivity { println("DEST " + it.nav.currentDestination); println(dump(it.window.decorView)) }
            s.waitFor("product in list") { it.textView("Pump PX-1000", true) }.let { clickUp(it) }
            idle(3000)
            s.onActivity { println("DEST " + it.nav.currentDestination); println(dump(it.window.decorView)) }
            s.onActivity { it.nav.navigate(R.id.workflowMenuItem) }
            idle(3000)
            s.onActivity { println("DEST " + it.nav.currentDestination); println(dump(it.window.decorView)) }
        }
    }
}

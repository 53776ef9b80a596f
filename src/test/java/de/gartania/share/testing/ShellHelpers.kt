/*
 * Starts MainActivity as the launcher would and reads where its main navigation host stands.
 * launchApp grants the launch screen's permissions before launching, so they are in place when
 * that screen checks them. waitUntil then pumps the main looper until a condition holds or its
 * time runs out.
 */
package de.gartania.share.testing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.findNavController
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.fragments.content.LaunchScreenFragment
import org.robolectric.Shadows.shadowOf

/** The host's part of a start: the runtime permissions the launch screen asks for are granted, as a user would. */
fun grantLaunchPermissions() {
    // The spread operator passes each entry of PERMISSION_LIST as one vararg.
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*LaunchScreenFragment.PERMISSION_LIST)
}

/** Starts the app as its launcher does (permissions granted first) and lets the main looper run. */
fun launchApp(): ActivityScenario<MainActivity> {
    grantLaunchPermissions()
    // One idle after launch runs the work that launching posted, such as the first fragment
    // transactions.
    return ActivityScenario.launch(MainActivity::class.java).also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Lets the main looper run until [done] holds (background work of the app posts back to it), or fails after [timeoutMs]. */
fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    val looper = shadowOf(Looper.getMainLooper())
    while (true) {
        // task by task rather than idle(), so that screens posting work in a loop end in a timeout, not a hang
        while (!looper.isIdle && !done() && System.currentTimeMillis() <= end) looper.runOneTask()
        // done is checked again after the inner loop, because that loop also stops when the looper
        // runs dry or time runs out.
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
        // The looper is idle but done does not hold yet, so the thread sleeps to let background
        // threads post their results.
        Thread.sleep(20)
    }
}

/** The id of the main NavHost's current destination. */
fun MainActivity.destinationId(): Int? = findNavController(R.id.navigation_fragment).currentDestination?.id

/** Whether the main NavHost currently shows a destination inside the graph [graphId]. */
fun MainActivity.isIn(graphId: Int): Boolean {
    var d = findNavController(R.id.navigation_fragment).currentDestination
    // Climbs from the current destination through its parent graphs. A destination in a nested
    // graph N inside the root graph R makes both isIn(N) and isIn(R) true.
    while (d != null) { if (d.id == graphId) return true; d = d.parent }
    return false
}

package de.gartania.share.testing

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import org.robolectric.Shadows.shadowOf

/** Logs [user] in, grants the runtime permissions the launch screen asks for and starts the app. */
fun StandIn.launchLoggedIn(user: String = "anna"): ActivityScenario<MainActivity> {
    login(user)
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    return ActivityScenario.launch(MainActivity::class.java).also { idle() }
}

/** Lets the main looper run, with short waits, so work on the app's background threads gets back to it. */
fun idle(ms: Long = 300) {
    val end = System.currentTimeMillis() + ms
    do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (System.currentTimeMillis() < end)
}

/** Runs the main looper until [cond] holds (or fails after [timeoutMs]). */
fun <T : Any> ActivityScenario<MainActivity>.waitFor(what: String, timeoutMs: Long = 10_000, cond: (MainActivity) -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        var r: T? = null
        onActivity { r = cond(it) }
        r?.let { return it }
        if (System.currentTimeMillis() > end) {
            onActivity { println(dump(it.window.decorView)) }
            throw AssertionError("timed out waiting for $what")
        }
        Thread.sleep(30)
    }
}

/** The main content NavController. */
val MainActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController

/** Picks a drawer entry as the user does. */
fun MainActivity.openDrawerItem(id: Int) {
    findViewById<NavigationView>(R.id.left_menu_view_middle).menu.performIdentifierAction(id, 0)
}

/** All visible views under [root] (depth first). */
fun views(root: View): List<View> = if (root.visibility != View.VISIBLE) emptyList() else
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The visible text view showing exactly [text] (or containing it), or null. */
fun MainActivity.textView(text: String, contains: Boolean = false): TextView? =
    views(window.decorView).filterIsInstance<TextView>().firstOrNull { if (contains) it.text.contains(text) else it.text.toString() == text }

/** Clicks [v] or its nearest clickable parent. */
fun clickUp(v: View) {
    var x: View? = v
    while (x != null && !x.isClickable) x = x.parent as? View
    (x ?: v).performClick()
}

fun dump(v: View, depth: Int = 0): String = if (v.visibility != View.VISIBLE) "" else buildString {
    val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
    val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
    append("  ".repeat(depth) + v.javaClass.simpleName + id + text + "\n")
    if (v is ViewGroup) for (i in 0 until v.childCount) append(dump(v.getChildAt(i), depth + 1))
}

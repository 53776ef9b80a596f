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

/** The fragment shown by the main navigation host. */
val MainActivity.shownFragment: androidx.fragment.app.Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.navigation_fragment)?.childFragmentManager?.primaryNavigationFragment

/**
 * Stand-in of the system's document picker: serves files as content:// Uris with a display name
 * and a type, as a picked document arrives in the app.
 */
class PickedFiles : android.content.ContentProvider() {
    companion object {
        const val AUTHORITY = "de.gartania.share.testing.picked"
        private val files = mutableMapOf<String, java.io.File>()
        /** Registers the provider and returns the Uri of a new file [name] holding [bytes]. */
        fun add(name: String, bytes: ByteArray): android.net.Uri {
            if (files.isEmpty()) org.robolectric.Robolectric.setupContentProvider(PickedFiles::class.java, AUTHORITY)
            val f = java.io.File.createTempFile("picked", name).apply { writeBytes(bytes); deleteOnExit() }
            files[name] = f
            return android.net.Uri.parse("content://$AUTHORITY/$name")
        }
    }
    private fun file(uri: android.net.Uri) = files.getValue(uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun getType(uri: android.net.Uri): String? =
        android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.lastPathSegment!!.substringAfterLast('.'))
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE))
            .apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length())) }
    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: android.net.Uri, v: android.content.ContentValues?) = null
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
}

/** Answers the activity the app started for a result (a picker) with [uri]. */
fun MainActivity.answerPicker(uri: android.net.Uri) {
    val shadow = shadowOf(this)
    val request = shadow.nextStartedActivityForResult ?: throw AssertionError("no picker was started")
    shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
}

/** Does the system's part for services the app started: creates each and hands it its start intent. */
fun runStartedServices() {
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    while (true) {
        val intent = app.nextStartedService ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<android.app.Service>
        org.robolectric.Robolectric.buildService(cls, intent).create().startCommand(0, 1)
    }
}

/** The texts of the dialog shown last, or "" when none is showing. */
fun latestDialogText(): String = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.window?.decorView?.let { views(it).filterIsInstance<TextView>().joinToString(" | ") { t -> t.text } } ?: ""
fun MainActivity.dumpAll() = println(dump(window.decorView))

fun ActivityScenario<MainActivity>.waitUntil(what: String, timeoutMs: Long = 10_000, cond: (MainActivity) -> Boolean) {
    waitFor(what, timeoutMs) { if (cond(it)) true else null }
}

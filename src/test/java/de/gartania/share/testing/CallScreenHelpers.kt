package de.gartania.share.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import de.gartania.share.mobile.MainActivity
import org.robolectric.Shadows.shadowOf

/** Test helpers of the call screens (members of an object, so they clash with no other area's helpers). */
object CallScreens {
    @Volatile private var crash: Throwable? = null

    /** The host's part: runtime permissions granted, [user] logged in, MainActivity launched. */
    fun StandIn.launchMainAs(user: String): ActivityScenario<MainActivity> {
        // installed before MainActivity starts AppCenter's crash handler, which hands an uncaught
        // exception on to it instead of ending the test JVM; the waits below then fail with it
        crash = null
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("uncaught in ${t.name}"); e.printStackTrace(System.out); crash = e }
        grantLaunchPermissions()
        login(user)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** Waits until the launch screen has handed over to the main screen (the contacts) after the login. */
    fun awaitMainScreen(a: MainActivity) = await("main screen", 20_000) {
        androidx.navigation.Navigation.findNavController(a, de.gartania.share.mobile.R.id.navigation_fragment).currentDestination?.id == de.gartania.share.mobile.R.id.contactsMenuItem
    }

    /** Runs the main looper (background work may post back meanwhile) until [cond] gives non-null. */
    fun <T> awaitValue(what: String, timeoutMs: Long = 10_000, cond: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            crash?.let { throw AssertionError("uncaught exception while waiting for $what", it) }
            cond()?.let { return it }
            if (System.currentTimeMillis() > end) {
                // what the screens showed, for the report
                runCatching { windowRoots().forEach { it.printTree() } }
                throw AssertionError("timed out waiting for $what")
            }
            Thread.sleep(20)
        }
    }

    /** The root views of all windows shown (activities and dialogs). */
    @Suppress("UNCHECKED_CAST")
    fun windowRoots(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val instance = wmg.getMethod("getInstance").invoke(null)
        return (wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    fun await(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) { awaitValue(what, timeoutMs) { if (cond()) true else null } }

    fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    fun View.shownTextView(text: String): TextView? =
        descendants().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text?.toString() == text }

    /** The shown list row (a RecyclerView's child) with a text containing [part]. */
    fun View.rowWith(part: String): View? = descendants().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().flatMap { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) } }.firstOrNull { row ->
        row.isShown && row.descendants().any { (it as? TextView)?.text?.contains(part) == true } }

    /** The Compose semantics nodes under this view (merged, as a user sees them). */
    fun View.composeNodes(): List<SemanticsNode> =
        descendants().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    fun SemanticsNode.labels(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    fun View.composeNode(text: String): SemanticsNode? = composeNodes().firstOrNull { n -> n.labels().any { it == text } }

    fun SemanticsNode.tap() {
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun View.printTree(depth: Int = 0) {
        if (visibility != View.VISIBLE) return
        val text = (this as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val name = if (id > 0) runCatching { resources.getResourceEntryName(id) }.getOrNull() ?: "" else ""
        println("  ".repeat(depth) + javaClass.simpleName + " #" + name + text)
        if (this is RootForTest) println("  ".repeat(depth + 1) + "[compose root ${width}x${height}]")
        if (this is RootForTest) semanticsOwner.getAllSemanticsNodes(true).forEach {
            println("  ".repeat(depth + 1) + "[compose] " + it.labels() + (if (it.config.contains(SemanticsActions.OnClick)) " (click)" else ""))
        }
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).printTree(depth + 1)
    }
}

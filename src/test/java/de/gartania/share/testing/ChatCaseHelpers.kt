/*
 * Shared Robolectric helpers for the app's screen tests. startLoggedIn logs a user in and launches
 * MainActivity. await is the polling loop nearly every helper uses: it runs the main looper until
 * a condition yields a value and rethrows any background-thread crash that the handler set by
 * startLoggedIn stored in backgroundCrash. View helpers find shown views, print the screen through
 * lastActivity when a wait times out, tap list rows and texts, and reach navigation and existing
 * view models. Store helpers add users and chat messages while holding the store's lock.
 */
package de.gartania.share.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.fragments.content.LaunchScreenFragment
import org.robolectric.Shadows.shadowOf

/** Chat and case screen tests: logs [user] in, grants the launch screen's runtime permissions and starts MainActivity. */
fun StandIn.startLoggedIn(user: String = "anna"): ActivityScenario<MainActivity> {
    // a crash on a background thread fails the test at the next await (AppCenter's crash handler would end the JVM)
    Thread.setDefaultUncaughtExceptionHandler { _, e -> backgroundCrash = backgroundCrash ?: e }
    backgroundCrash = null // one left by an earlier test's work after its Koin stopped is not this test's
    // The login happens before the launch, so the app starts with a session that the launch screen
    // can route on.
    login(user)
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*LaunchScreenFragment.PERMISSION_LIST)
    return ActivityScenario.launch(MainActivity::class.java).also { s ->
        val a = s.activity()
        // Remembered so that a wait that later times out can print this activity's screen.
        lastActivity = a
        // the launch screen routes an internal user to the contacts screen
        await<Boolean>("landing screen") { a.navController.currentDestination?.id == R.id.contactsMenuItem }
    }
}

/** The activity whose screen a timed-out wait prints. */
var lastActivity: android.app.Activity? = null

/** Runs the main looper until [condition] holds (background work posts back to it), failing after [timeoutMs]. */
fun <T> await(what: String, timeoutMs: Long = 10_000, condition: () -> T?): T {
    // The deadline uses the wall clock rather than Robolectric's clock, so both idle() rounds and
    // the 20 ms sleeps count toward the timeout.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // The stored crash is cleared before it is thrown, so it fails only one wait.
        backgroundCrash?.let { backgroundCrash = null; throw AssertionError("background thread crashed", it) }
        // null and false both mean "not yet". Any other value, true included, is returned, so a
        // Boolean condition yields true and a lookup yields the view it found.
        condition()?.takeIf { it != false }?.let { return it }
        // settle waits under the name "nothing" and expects to time out, so it skips printing the
        // tree.
        if (System.currentTimeMillis() > end && what != "nothing") lastActivity?.window?.decorView?.printTree()
        if (System.currentTimeMillis() > end) throw TimedOut("timed out waiting for $what")
        // The short sleep gives background threads time to run and post back before the next idle.
        Thread.sleep(20)
    }
}

/**
 * onActivity runs its block on the main thread and returns afterwards, so a is already set when it
 * is read here.
 */
fun ActivityScenario<MainActivity>.activity(): MainActivity {
    var a: MainActivity? = null
    onActivity { a = it }
    return a!!
}

/**
 * Both this property and currentFragment expect a NavHostFragment under navigation_fragment; the
 * cast throws if another fragment is there.
 */
val FragmentActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController

/** The fragment on top of the main navigation host. */
val FragmentActivity.currentFragment: Fragment?
    get() = (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/** Visible views of the given type under [root], depth first. */
inline fun <reified V : View> View.allViews(): List<V> = shownViews().filterIsInstance<V>()

/**
 * A view that is not shown drops its whole subtree; otherwise the view comes first, then its
 * children depth first, so a shown layout holding a shown text gives [layout, text].
 */
fun View.shownViews(): List<View> =
    if (!isShown) emptyList() else listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).shownViews() } } ?: emptyList())

fun View.texts(): List<String> = allViews<TextView>().map { it.text.toString() }

fun View.printTree(depth: Int = 0) {
    if (visibility != View.VISIBLE) return
    val text = (this as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
    // Resource names are looked up only for set ids; an id with no entry name prints as empty.
    val id = if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() ?: "" else ""
    println("  ".repeat(depth) + javaClass.simpleName + " #" + id + text)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).printTree(depth + 1)
}

/** The view model of type [VM] that the app already created in this owner's store. */
@Suppress("RestrictedApi")
inline fun <reified VM : androidx.lifecycle.ViewModel> androidx.lifecycle.ViewModelStoreOwner.existing(): VM =
    viewModelStore.let { s -> s.keys().mapNotNull { s[it] }.filterIsInstance<VM>().first() }

/** Another user acting on the stand-in: [user] sends [text] to chat [chatGroupId], as over the app websocket. */
fun StandIn.sendChatMessageAs(user: String, chatGroupId: Int, text: String) = synchronized(server.store) {
    // Runs under the store's monitor, the same lock addColleague holds, so this write and other
    // locked store changes do not interleave.
    server.api.postMessage(server.store.userByName(user)!!, chatGroupId, de.gartania.share.stub.server.jo("content" to text))
}

/**
 * Volatile because the uncaught-exception handler writes it on the crashing thread and await reads
 * it on the test thread.
 */
@Volatile var backgroundCrash: Throwable? = null

/**
 * As an AssertionError subclass, a timeout fails the test, and settle can catch this kind of error
 * alone.
 */
class TimedOut(message: String) : AssertionError(message)

/** Lets the app's background work and the main looper run for [ms]. */
fun settle(ms: Long = 300) { try { await("nothing", ms) { false } } catch (_: TimedOut) {} }

/** Picks an item of the drawer's middle menu, as the user's tap on it does. */
fun MainActivity.openFromDrawer(itemId: Int) {
    // performIdentifierAction runs the menu item's action as a tap would; the drawer is not
    // opened.
    findViewById<com.google.android.material.navigation.NavigationView>(R.id.left_menu_view_middle).menu.performIdentifierAction(itemId, 0)
}

/** The items a paged list on screen holds. */
fun androidx.recyclerview.widget.RecyclerView.items(): List<Any?> =
    (adapter as? androidx.paging.PagingDataAdapter<*, *>)?.snapshot()?.items ?: emptyList()

/** Taps the row of this list showing [item], or its view [viewId]. */
fun androidx.recyclerview.widget.RecyclerView.tapRow(item: Any?, viewId: Int? = null) {
    // indexOf gives -1 for an item missing from the snapshot, and the view-holder lookup below
    // then fails at the !!.
    val pos = items().indexOf(item)
    scrollToPosition(pos)
    shadowOf(Looper.getMainLooper()).idle()
    // A fixed 1080×1920 measure and layout makes the list bind the row it scrolled to, so a view
    // holder exists for that position.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(pos)!!.itemView.let { v -> viewId?.let { v.findViewById<View>(it) } ?: v }.performClick()
}

/** The root view of the dialog fragment shown under [tag] by [fm]. */
fun androidx.fragment.app.FragmentManager.dialogRoot(tag: String): View =
    (findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView

/** One more internal user, in the seeded team unless [inTeam] is false, added to the stand-in's store. */
fun StandIn.addColleague(username: String, firstName: String, lastName: String, inTeam: Boolean = true) = synchronized(server.store) {
    val u = server.store.add("users", de.gartania.share.stub.server.jo("username" to username, "password" to "$username-pass", "firstName" to firstName,
        "lastName" to lastName, "userType" to "internal", "permissions" to mutableListOf("VIEW_USER")))
    // The first team in the store is the one the new user joins; members are rebuilt as a new
    // mutable list, so [1, 2] becomes [1, 2, new id].
    val team = server.store.table("teams").first()
    if (inTeam) team["members"] = ((team["members"] as List<*>) + u["id"]).toMutableList()
}

/** Taps the shown entry reading [text] under this root (the text view or the nearest clickable view holding it). */
fun View.tapText(text: String) = allViews<View>().first { (it as? TextView)?.text?.toString() == text }.let { v ->
    generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }

/** Picks the entry reading [text] in a list dialog, which shows the pick for half a second before it closes: the user waits that long. */
fun View.pickListEntry(text: String) { tapText(text); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }

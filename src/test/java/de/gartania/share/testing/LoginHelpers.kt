/*
 * Drives MainActivity's screens in Robolectric the way a user and the surrounding system would:
 * typing, tapping and reading View-based and Compose screens, feeding a decoded QR code to the
 * barcode scanner, and playing the browser's and identity provider's part of single sign-on. Each
 * action runs inside onActivity and then idles the main looper, so work the action posted has run
 * before the next step. Waits poll with real sleeps, because replies finish on other threads and
 * only later post back to the main looper. Every step reads the navigation host's primary fragment
 * through current().
 */
package de.gartania.share.testing

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import org.robolectric.Shadows.shadowOf

/** Test helpers of the login and guest screens (members of an object, so they clash with no other area's helpers). */
object LoginScreens {
    /** The fragment MainActivity's navigation shows now. */
    fun MainActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Runs the main looper until [done] holds (the app's network calls finish on other threads), or fails after [seconds]. */
    fun <A : Activity> ActivityScenario<A>.awaitUntil(what: String, seconds: Int = 20, done: (A) -> Boolean) {
        // The deadline is taken from the wall clock, and the multiplication is done in Long; with
        // seconds = 20 it lies 20 000 ms ahead.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            var ok = false
            // The looper is idled before done is checked, so callbacks already posted by
            // background threads have landed when the activity is tested.
            onActivity { shadowOf(Looper.getMainLooper()).idle(); ok = done(it) }
            if (ok) return
            // Before failing, the visible view tree is printed, so the test output shows which
            // screen was actually up.
            if (System.currentTimeMillis() > end) { onActivity { printViews(it.window.decorView) }; throw AssertionError("timed out waiting for $what") }
            // The pause lets the other threads make progress before the next check.
            Thread.sleep(50)
        }
    }

    /** Prints the visible view tree (for a failing wait). */
    fun printViews(v: View, depth: Int = 0) {
        // A view that is not VISIBLE is skipped together with its whole subtree, since its
        // children cannot be seen either.
        if (v.visibility != View.VISIBLE) return
        // A positive id excludes NO_ID (-1). runCatching covers ids that have no resource entry,
        // for which getResourceEntryName throws.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        // Text is printed only for TextViews (buttons and edit fields included) and only when it
        // is not empty.
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        // Each level of nesting adds two spaces of indent, through depth + 1.
        if (v is ViewGroup) for (i in 0 until v.childCount) printViews(v.getChildAt(i), depth + 1)
    }

    /** Waits until MainActivity's navigation shows a [T] screen. */
    inline fun <reified T : Fragment> ActivityScenario<MainActivity>.awaitScreen(seconds: Int = 20) =
        awaitUntil(T::class.java.simpleName, seconds) { it.current() is T }

    /** The user types [text] into the field [id] of the current screen. */
    fun ActivityScenario<MainActivity>.type(id: Int, text: String) = onActivity {
        // Focus is requested before the text is set, as a user tapping into the field would;
        // setText then fires the field's text watchers.
        it.findViewById<TextView>(id).apply { requestFocus(); setText(text) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user taps the view [id] of the current screen. */
    fun ActivityScenario<MainActivity>.click(id: Int) = onActivity {
        // performClick runs the view's click listener directly. It does not go through touch
        // events.
        it.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The workspace step: the user enters [platform] and continues. */
    fun ActivityScenario<MainActivity>.enterWorkspace(platform: String) {
        // Waits for the workspace screen first, because the step before may still be navigating to
        // it.
        awaitScreen<de.gartania.share.mobile.fragments.content.SsoLoginWorkspaceFragment>()
        type(R.id.edit_text_platform_input, platform)
        // Continuing is what moves the app on from the workspace screen; the next screen is
        // awaited by the caller's next step.
        click(R.id.b_continue)
    }

    /** On a manual login screen: the user types [user] and [password], logs in and lands on the contacts screen. */
    fun ActivityScenario<MainActivity>.logInManually(user: String, password: String) {
        type(R.id.username_text_input, user)
        type(R.id.password_edit_text, password)
        click(R.id.b_login)
        // Waits for ContactsFragment, so a login that stays on its screen ends in a timeout that
        // prints the views.
        awaitScreen<de.gartania.share.mobile.fragments.content.ContactsFragment>()
    }

    /** The visible text of the view [id], or null when it is hidden. */
    fun ActivityScenario<MainActivity>.shown(id: Int): String? {
        var text: String? = null
        // isShown requires the view and all of its ancestors to be visible; otherwise text stays
        // null.
        onActivity { shadowOf(Looper.getMainLooper()).idle(); it.findViewById<TextView>(id).let { v -> if (v.isShown) text = v.text.toString() } }
        return text
    }

    /** The Compose semantics nodes on screen (merged, as a user sees them). */
    fun MainActivity.composeNodes(): List<SemanticsNode> {
        // Walks the whole view tree, each parent before its children.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Compose roots are the views implementing RootForTest. Passing true to
        // getAllSemanticsNodes gives the merged tree, so, for example, a button's inner text is
        // found on the clickable node itself.
        return all(window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * A node's labels are its Text entries plus its EditableText, so both shown text and a field's
     * current contents can match.
     */
    private fun SemanticsNode.labels(): List<String> = (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Whether a Compose screen shows [text]. */
    fun ActivityScenario<MainActivity>.showsText(text: String): Boolean {
        var found = false
        // Matching is on whole labels, so asking for "Log" does not find a node labelled "Log in".
        onActivity { shadowOf(Looper.getMainLooper()).idle(); found = it.composeNodes().any { n -> text in n.labels() } }
        return found
    }

    /** The user taps the Compose element labelled [text]. */
    fun ActivityScenario<MainActivity>.tapText(text: String) = onActivity {
        // Only nodes that also carry OnClick qualify, which skips a plain text with the same
        // label. first throws NoSuchElementException when nothing matches.
        it.composeNodes().first { n -> text in n.labels() && n.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user types [text] into the [index]th Compose text field of the screen. */
    fun ActivityScenario<MainActivity>.typeInField(index: Int, text: String) = onActivity {
        // index counts only nodes that accept SetText, in the order the semantics tree lists them;
        // index 1 is the second such field. An index past the last field throws
        // IndexOutOfBoundsException.
        it.composeNodes().filter { n -> n.config.contains(SemanticsActions.SetText) }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The camera's part of a scan: the barcode library's decoder hands [text] as a decoded QR code to the scanner screen's barcode view (or to the one shown inside it, e.g. a workflow's QR-code step). */
    fun ActivityScenario<MainActivity>.scanQrCode(text: String) = onActivity {
        // Uses the current fragment's root view when that root is itself a DecoratedBarcodeView.
        // Otherwise it takes the first DecoratedBarcodeView found under the window, as with a
        // scanner placed inside another screen.
        val view = it.current()!!.requireView() as? DecoratedBarcodeView ?: it.window.decorView.allViews<DecoratedBarcodeView>().first()
        // BarcodeView's resultHandler is private, so it is read by reflection from the inner
        // barcode view.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view.barcodeView) as Handler
        // The message code is the scanner library's resource id, looked up by name in the app's
        // package at run time.
        val decoded = it.resources.getIdentifier("zxing_decode_succeeded", "id", it.packageName)
        // The message is posted to resultHandler the way a successful decode is posted. The zxing
        // Result carries only the text and the QR format; raw bytes, result points and the source
        // image are null.
        Message.obtain(handler, decoded, BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
        // Idling lets the handler run, so the scanner's callback delivers the text before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The host's part of SSO: a web browser is installed (AppAuth hands its authorization request to one). */
    fun installBrowser() {
        val pm = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Registers the browser's package with the package manager before its activity and intent
        // filter are added.
        pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(browser)
        // The filter covers what a lookup for a web link asks for: ACTION_VIEW, the BROWSABLE and
        // DEFAULT categories, and the http and https schemes.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
    }

    /** The browser's part of SSO: the user signs in on the identity provider's page of [request]; returns the redirect (with the code) it sends to the app. */
    fun signInAtIdentityProvider(request: Uri, user: String, password: String): Uri {
        // The credentials travel as the username and password query parameters of the
        // authorization request itself; no form is filled in.
        val url = request.buildUpon().appendQueryParameter("username", user).appendQueryParameter("password", password).build().toString()
        // Redirects are not followed, so the response's Location header, which points back to the
        // app, is read instead of fetched; use closes the response.
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute().use { return Uri.parse(it.header("Location")) }
    }
}

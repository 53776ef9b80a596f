package de.gartania.share.testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.fragments.content.LaunchScreenFragment
import org.robolectric.Shadows.shadowOf

/** The host's part of a start: the launch screen's permissions granted, then MainActivity launched. */
fun launchMain(): ActivityScenario<MainActivity> {
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*LaunchScreenFragment.PERMISSION_LIST)
    return ActivityScenario.launch(MainActivity::class.java)
}

/** The fragment MainActivity's navigation shows now. */
fun MainActivity.current(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/** Runs the main looper until [done] holds (the app's network calls finish on other threads), or fails after [seconds]. */
fun <A : Activity> ActivityScenario<A>.awaitUntil(what: String, seconds: Int = 20, done: (A) -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        var ok = false
        onActivity { shadowOf(Looper.getMainLooper()).idle(); ok = done(it) }
        if (ok) return
        if (System.currentTimeMillis() > end) { onActivity { println(dump(it.window.decorView)) }; throw AssertionError("timed out waiting for $what") }
        Thread.sleep(50)
    }
}

/** Waits until MainActivity's navigation shows a [T] screen. */
inline fun <reified T : Fragment> ActivityScenario<MainActivity>.awaitScreen(seconds: Int = 20) =
    awaitUntil(T::class.java.simpleName, seconds) { it.current() is T }

/** The user types [text] into the field [id] of the current screen. */
fun ActivityScenario<MainActivity>.type(id: Int, text: String) = onActivity {
    it.findViewById<TextView>(id).apply { requestFocus(); setText(text) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The user taps the view [id] of the current screen. */
fun ActivityScenario<MainActivity>.click(id: Int) = onActivity {
    it.findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The visible text of the view [id], or null when it is hidden. */
fun ActivityScenario<MainActivity>.shown(id: Int): String? {
    var text: String? = null
    onActivity { shadowOf(Looper.getMainLooper()).idle(); it.findViewById<TextView>(id).let { v -> if (v.isShown) text = v.text.toString() } }
    return text
}

/*
 * Checks the dp thresholds of getWindowSizeClass, then what rememberWindowSizeClass and
 * CurrentOrientation report inside composition for a real activity under Robolectric qualifiers.
 * classOf sets the configuration, builds the activity and reads both values out of setContent into
 * a local var. The main looper must be idled so that composition runs before the result is read.
 */
package de.gartania.share.base.ui.util

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class WindowSizeTest {
    @After fun tearDown() = stopKoin() // each test's application starts Koin again

    /** Below 600dp Compact, from 600dp Medium, from 840dp Expanded; a negative size is refused. */
    @Test fun sizeClassThresholds() {
        // Each boundary is tested on both sides, 599 and 600, 839 and 840, and 0dp counts as
        // Compact.
        assertEquals(
            listOf(WindowSize.Compact, WindowSize.Compact, WindowSize.Medium, WindowSize.Medium, WindowSize.Expanded),
            listOf(0.dp, 599.dp, 600.dp, 839.dp, 840.dp).map(::getWindowSizeClass)
        )
        assertThrows(IllegalArgumentException::class.java) { getWindowSizeClass((-1).dp) }
    }

    /** The window's class follows its short side: a phone is Compact in both orientations, a tablet Medium or Expanded. */
    @Test fun windowClassAndOrientationOfTheActivity() {
        // 400 by 800 and 800 by 400 both have a 400dp short side, so both are Compact; 700 is
        // Medium and 900 Expanded.
        assertEquals(WindowSize.Compact to Orientation.PORTRAIT, classOf("w400dp-h800dp-port"))
        assertEquals(WindowSize.Compact to Orientation.LANDSCAPE, classOf("w800dp-h400dp-land"))
        assertEquals(WindowSize.Medium to Orientation.PORTRAIT, classOf("w700dp-h1000dp-port"))
        assertEquals(WindowSize.Expanded to Orientation.LANDSCAPE, classOf("w1280dp-h900dp-land"))
    }

    private fun classOf(qualifiers: String): Pair<WindowSize, Orientation> {
        // The qualifiers must be set before the activity is built, because it takes its
        // configuration when it is created.
        RuntimeEnvironment.setQualifiers(qualifiers)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: Pair<WindowSize, Orientation>? = null
        // result is written from inside composition and stays null until that composition runs.
        activity.setContent { result = activity.rememberWindowSizeClass() to CurrentOrientation() }
        shadowOf(Looper.getMainLooper()).idle()
        // !! fails the test if composition did not run during idle.
        return result!!
    }
}

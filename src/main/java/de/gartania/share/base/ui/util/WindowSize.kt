/*
 * Classifies the activity's current window as Compact, Medium or Expanded by its short side in dp.
 * Bounds from WindowMetricsCalculator arrive in pixels. They are converted to dp with the
 * composition's density and then bucketed by getWindowSizeClass at 600dp and 840dp.
 */
package de.gartania.share.base.ui.util

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

/**
 * Lower bounds are inclusive, so exactly 600dp is Medium and exactly 840dp is Expanded; a negative
 * value throws instead of returning a class.
 */
fun getWindowSizeClass(size : Dp): WindowSize {
    return if (size < 0.dp) {
        throw IllegalArgumentException("Dp value cannot be negative")
    } else if (size < 600.dp) {
        WindowSize.Compact
    } else if (size < 840.dp) {
        WindowSize.Medium
    } else {
        WindowSize.Expanded
    }
}

// Window size in pixels, recomputed whenever the configuration changes.
@Composable
private fun rememberWindowSize(activity: Activity): Size {
    val config = LocalConfiguration.current
    val windowInfo = remember(config) {
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
    }
    return windowInfo.bounds.toComposeRect().size
}

@Composable
fun Activity.rememberWindowSizeClass(): WindowSize {
    val windowSize = rememberWindowSize(this)
    // Converts pixels to dp with the current density; for example, 1080px at density 2.75 gives
    // about 393dp.
    val windowDpSize = with(LocalDensity.current) { windowSize.toDpSize() }
    // Classifies by the short side: height in landscape and width otherwise, e.g. a 400x900dp
    // portrait window gives 400dp, Compact.
    return getWindowSizeClass(if (CurrentOrientation() == Orientation.LANDSCAPE) windowDpSize.height else windowDpSize.width)
}

enum class WindowSize { Compact, Medium, Expanded }

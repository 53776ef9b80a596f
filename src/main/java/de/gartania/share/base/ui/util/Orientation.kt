/*
 * Maps the current Android configuration orientation to a three-value enum and renders one of two
 * composable branches from that value.
 */
package de.gartania.share.base.ui.util

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun CurrentOrientation() : Orientation {
    val orientation = LocalConfiguration.current.orientation

    return when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            Orientation.PORTRAIT
        }
        Configuration.ORIENTATION_LANDSCAPE -> {
            Orientation.LANDSCAPE
        }

        else -> {
            // Any configuration value other than the two handled constants maps here.
            Orientation.UNDEFINED
        }
    }
}

@Composable
fun OrientationSwitcher(
    orientation: Orientation,
    onPortrait: @Composable () -> Unit,
    onLandScape: @Composable () -> Unit
) {
    // Only LANDSCAPE picks the landscape branch, so both UNDEFINED and PORTRAIT render onPortrait.
    when (orientation) {
        Orientation.LANDSCAPE -> onLandScape()
        else -> onPortrait()
    }
}

enum class Orientation { PORTRAIT, LANDSCAPE, UNDEFINED }

/*
 * Picks one of four layouts from an orientation and a tablet flag by nesting the tablet check
 * inside both branches of OrientationSwitcher. The first overload folds both tablet cases into one
 * callback that receives the orientation.
 */
package de.gartania.share.base.ui.util

import androidx.compose.runtime.Composable

@Composable
fun ScreenSwitcher(
    orientation: Orientation,
    isTablet: Boolean,
    onPortraitMobile: @Composable () -> Unit,
    onLandScapeMobile: @Composable () -> Unit,
    onTablet: @Composable (o: Orientation) -> Unit
) {
    // Both tablet slots pass the same orientation value, so an UNDEFINED orientation reaches
    // onTablet as UNDEFINED, even though it is routed through the portrait branch.
    ScreenSwitcher(
        orientation = orientation,
        isTablet = isTablet,
        onPortraitMobile = onPortraitMobile,
        onLandScapeMobile = onLandScapeMobile,
        onPortraitTablet = {onTablet(orientation)},
        onLandScapeTablet = {onTablet(orientation)}
    )
}

@Composable
fun ScreenSwitcher(
    orientation: Orientation,
    isTablet: Boolean,
    onPortraitMobile: @Composable () -> Unit,
    onLandScapeMobile: @Composable () -> Unit,
    onPortraitTablet: @Composable () -> Unit,
    onLandScapeTablet: @Composable () -> Unit
) {
    OrientationSwitcher(
        orientation = orientation,
        onPortrait = {
            if (isTablet) {
                onPortraitTablet()
            } else {
                onPortraitMobile()
            }
        },
        onLandScape = {
            if (isTablet) {
                onLandScapeTablet()
            } else {
                onLandScapeMobile()
            }
        }
    )
}

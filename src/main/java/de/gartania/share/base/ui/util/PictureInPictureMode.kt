/*
 * Picks between two composable branches by a picture-in-picture flag that defaults to false, so
 * leaving it out renders outPIP.
 */
package de.gartania.share.base.ui.util

import androidx.compose.runtime.Composable

@Composable
fun PictureInPictureModeSwitcher(
    isInPictureInPictureMode: Boolean = false,
    inPIP: @Composable () -> Unit,
    outPIP: @Composable () -> Unit
) {
    if (isInPictureInPictureMode) {
        inPIP()
    } else {
        outPIP()
    }
}

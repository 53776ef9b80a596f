/*
 * Dismiss callback that hides a popup by setting the shared shown flag to false.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState

internal class ToolTipDismissAction(private val popUpShown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        popUpShown.value = false
    }
}

/*
 * Click handler that sets the shared popUpShown state to true, so any composable reading that
 * state recomposes.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState

internal class ShowPopUp(private val popUpShown: MutableState<Boolean>): Function0<Unit>{
    override fun invoke() {
        popUpShown.value = true
    }
}

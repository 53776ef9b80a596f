/*
 * A no-argument callback that collapses the login dropdown by setting the shared expanded state to
 * false.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class CloseLoginDropDown(
    private val expandedState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        expandedState.value = false
    }
}

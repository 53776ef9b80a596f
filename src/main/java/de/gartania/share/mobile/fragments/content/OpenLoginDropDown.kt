/*
 * A no-argument callback that expands the login dropdown by setting the shared expanded state to
 * true.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class OpenLoginDropDown(
    private val expandedState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        expandedState.value = true
    }
}

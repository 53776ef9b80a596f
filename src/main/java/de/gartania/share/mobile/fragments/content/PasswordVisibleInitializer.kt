/*
 * Initializer that returns a new MutableState holding false each time it is called, so the
 * visibility flag always starts off.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

internal object PasswordVisibleInitializer : Lambda<MutableState<Boolean>>(0), Function0<MutableState<Boolean>> {
    public override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

/*
 * Declares what a typed destination must supply: its composable content, a route built from an
 * argument value of type T, and parsing of T from a Bundle.
 */
package de.gartania.share.mobile.fragments.content.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import ik.c_2

interface TypedDestination<T : Any?> : ik.a_2<T> {

    @Composable
    override fun hk.a_2<T>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<T>.() -> Unit
    )

    operator fun invoke(arg: T): c_2

    override fun argsFrom(bundle: Bundle?): T?
}

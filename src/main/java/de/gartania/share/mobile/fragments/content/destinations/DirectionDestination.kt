/*
 * Narrows TypedDestination to Unit arguments for parameterless destinations, also mixing in d_2,
 * and re-declares Content for that receiver.
 */
package de.gartania.share.mobile.fragments.content.destinations

import androidx.compose.runtime.Composable
import ik.d_2

interface DirectionDestination : TypedDestination<Unit>, d_2 {
    @Composable
    override fun hk.a_2<Unit>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<Unit>.() -> Unit,
    )
}

/*
 * Declares the cases list destination, which takes no arguments, so its route is simply its base
 * route.
 */
package de.gartania.share.mobile.fragments.content.destinations

import androidx.compose.runtime.Composable
import de.gartania.share.mobile.fragments.content.CasesPage
import ik.c_2

object CasesPageDestination : DirectionDestination {
    override val baseRoute = "cases"
    override val route: String = baseRoute

    /**
     * With nothing to encode, the object itself is handed back as the direction.
     */
    operator fun invoke(): c_2 = this

    @Composable
    override fun hk.a_2<Unit>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<Unit>.() -> Unit,
    ) {
        CasesPage(
            c(),
            a(),
        )
    }
}

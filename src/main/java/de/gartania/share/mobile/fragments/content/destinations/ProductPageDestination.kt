/*
 * Defines a navigation destination whose single argument is the integer caseId. The route and
 * argument list register the destination, and invoke turns a caseId into a concrete route.
 * argsFrom reads caseId back from a Bundle or SavedStateHandle into NavArgs, and Content shows
 * ProductPage for it.
 */
package de.gartania.share.mobile.fragments.content.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import de.gartania.share.mobile.fragments.content.ProductPage
import ik.c_2

object ProductPageDestination : TypedDestination<ProductPageDestination.NavArgs> {
    override val baseRoute: String = "productdetails/"
    override val route: String = baseRoute + "/{caseId}"

    // Shows the product page for the case id taken from the navigation arguments.
    @Composable
    override fun hk.a_2<NavArgs>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<NavArgs>.() -> Unit
    ) {
        val caseId = b().component1()
        ProductPage( navController = c(), caseId = caseId)
    }

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf<NamedNavArgument>(navArgument("caseId") {
                type = ek.a_2.o
            })
        }

    operator fun invoke(
        caseId: Int
    ): c_2 {
        // Builds baseRoute, a slash and the serialized caseId, the same shape as route, so the
        // value lands where {caseId} sits in the pattern.
        return ik.f_2.a(baseRoute + "/${ek.a_2.o.m(caseId)}")
    }

    /**
     * Delegates to the Int overload, so both entry points produce identical routes.
     */
    override operator fun invoke(navArgs: NavArgs): c_2 {
        return this.invoke(
            caseId =  navArgs.caseId,
        )
    }

    data class NavArgs (
        val caseId: Int
    )

    /**
     * A missing caseId throws instead of defaulting, so every NavArgs built here carries a real
     * id, and the SavedStateHandle variant keeps the same rule.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            caseId = ek.a_2.o.g(bundle, "caseId") ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            caseId = ek.a_2.o.i(savedStateHandle, "caseId") ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!")
        )
    }
}

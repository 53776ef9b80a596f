/*
 * Defines the case detail screen as a typed destination with a route pattern that has a caseId
 * placeholder. It builds concrete routes from an id, reads caseId back into NavArgs, and renders
 * CaseDetailPage.
 */
package de.gartania.share.mobile.fragments.content.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import de.gartania.share.mobile.fragments.content.CaseDetailPage

object CaseDetailPageDestination : TypedDestination<CaseDetailPageDestination.NavArgs> {

    override val baseRoute = "casedetail/"

    /**
     * Both this pattern and invoke join baseRoute and the id with "/", so built routes match the
     * pattern; change both together.
     */
    override val route = "$baseRoute/{caseId}"

    override val arguments
        get() = listOf(
            p6.g_2.a("caseId") {
                b(ek.a_2.o)
            }
        )

    @Composable
    override fun hk.a_2<NavArgs>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<NavArgs>.() -> Unit
    ) {
        val (caseId) = b()
        CaseDetailPage(c(), a(), caseId)
    }

    /**
     * Uses the Int overload so both entry points build identical routes.
     */
    override fun invoke(navArgs: NavArgs): ik.c_2 = invoke(navArgs.caseId)

    operator fun invoke(caseId: Int): ik.c_2 =
        ik.f_2.a(baseRoute + "/" + ek.a_2.o.m(caseId))

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A missing caseId throws instead of falling back to a default.
        val caseId = ek.a_2.o.g(bundle, "caseId")
            ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!")
        return NavArgs(caseId)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        // The same rule applies to restored state: there is no fallback id.
        val caseId = ek.a_2.o.i(savedStateHandle, "caseId")
            ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!")
        return NavArgs(caseId)
    }

    data class NavArgs(val caseId: Int)
}

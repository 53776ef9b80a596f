/*
 * Describes the navigation target for one case's document list. It pairs a route pattern holding a
 * caseId placeholder with builders that turn an id into a concrete path, and with readers that
 * rebuild NavArgs from a Bundle or a SavedStateHandle. The same ek.a_2.o object declares the
 * argument, formats it into the path and reads it back, so a change to one of these must be
 * mirrored in the others.
 */
package de.gartania.share.mobile.fragments.content.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import de.gartania.share.mobile.fragments.content.CaseDocumentsPage
import ik.c_2
import p6.f_2
import p6.g_2

object CaseDocumentsPageDestination : TypedDestination<CaseDocumentsPageDestination.NavArgs> {
    override val baseRoute = "caseDocuments"
    /**
     * The placeholder name must match the key used in arguments and in both argsFrom readers.
     */
    override val route: String = "$baseRoute/{caseId}"
    override val arguments: List<f_2>
        get() = listOf(
            // caseId is passed as an Int navigation argument
            g_2.a("caseId") { b(ek.a_2.o) },
        )

    @Composable
    override fun hk.a_2<NavArgs>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<NavArgs>.() -> Unit,
    ) {
        val (caseId) = b()
        CaseDocumentsPage(
            c(),
            a(),
            caseId,
        )
    }

    override operator fun invoke(navArgs: NavArgs): c_2 {
        return invoke(
            caseId = navArgs.caseId,
        )
    }

    operator fun invoke(
        caseId: Int,
    ): c_2 {
        return ik.f_2.a(
            "$baseRoute/${ek.a_2.o.m(caseId)}",
        )
    }

    /**
     * A missing caseId is not defaulted: a null lookup result throws instead.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            caseId = ek.a_2.o.g(bundle, "caseId")
                ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            caseId = ek.a_2.o.i(savedStateHandle, "caseId")
                ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val caseId: Int,
    )
}

/*
 * Describes the navigation target for one document inside a case, which carries two ids. The route
 * pattern, the argument list, the path builders and both argsFrom readers all use the keys caseId
 * and documentId and the same ek.a_2.o object, so renaming or retyping an id means changing every
 * one of these places. Content passes both ids to DocumentPage together with the receiver's c().
 */
package de.gartania.share.mobile.fragments.content.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import de.gartania.share.mobile.fragments.content.DocumentPage
import ik.c_2
import p6.f_2
import p6.g_2

object DocumentPageDestination : TypedDestination<DocumentPageDestination.NavArgs> {
    override val baseRoute = "casedocuments/"
    /**
     * Because baseRoute already ends with a slash, this pattern reads
     * casedocuments//{caseId}/{documentId}; invoke prepends the same prefix, so the paths it
     * builds keep this exact shape.
     */
    override val route: String = "$baseRoute/{caseId}/{documentId}"
    override val arguments: List<f_2>
        get() = listOf(
            // both ids are passed as Int navigation arguments
            g_2.a("caseId") { b(ek.a_2.o) },
            g_2.a("documentId") { b(ek.a_2.o) },
        )

    @Composable
    override fun hk.a_2<NavArgs>.Content(
        dependenciesContainerBuilder: @Composable fk.a_2<NavArgs>.() -> Unit,
    ) {
        val args = b()
        val (caseId, documentId) = args
        DocumentPage(
            c(),
            caseId,
            documentId,
        )
    }

    override operator fun invoke(navArgs: NavArgs): c_2 {
        return invoke(
            caseId = navArgs.caseId,
            documentId = navArgs.documentId,
        )
    }

    /**
     * The ids are formatted in the same order as the pattern's placeholders, caseId first and then
     * documentId.
     */
    operator fun invoke(
        caseId: Int,
        documentId: Int,
    ): c_2 {
        return ik.f_2.a(
            "$baseRoute/${ek.a_2.o.m(caseId)}/${ek.a_2.o.m(documentId)}",
        )
    }

    /**
     * Each id is checked on its own, so the error message names whichever key was absent; caseId
     * is checked first.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            caseId = ek.a_2.o.g(bundle, "caseId")
                ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!"),
            documentId = ek.a_2.o.g(bundle, "documentId")
                ?: throw RuntimeException("'documentId' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            caseId = ek.a_2.o.i(savedStateHandle, "caseId")
                ?: throw RuntimeException("'caseId' argument is mandatory, but was not present!"),
            documentId = ek.a_2.o.i(savedStateHandle, "documentId")
                ?: throw RuntimeException("'documentId' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val caseId: Int,
        val documentId: Int,
    )
}

/*
 * Holds the app's top-level navigation graph in a singleton object, so all callers share one graph
 * that registers the five content page destinations.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.fragments.content.destinations.CaseDetailPageDestination
import de.gartania.share.mobile.fragments.content.destinations.CaseDocumentsPageDestination
import de.gartania.share.mobile.fragments.content.destinations.CasesPageDestination
import de.gartania.share.mobile.fragments.content.destinations.DocumentPageDestination
import de.gartania.share.mobile.fragments.content.destinations.ProductPageDestination

object NavGraphs {

    /**
     * Starts at the cases page, which is itself one of the listed destinations; nestedNavGraphs
     * keeps its empty default.
     */
    val root = NavGraph(
        route = "root",
        startRoute = CasesPageDestination,
        destinations = listOf(
            CasesPageDestination,
            CaseDetailPageDestination,
            CaseDocumentsPageDestination,
            DocumentPageDestination,
            ProductPageDestination,
        ),
    )
}

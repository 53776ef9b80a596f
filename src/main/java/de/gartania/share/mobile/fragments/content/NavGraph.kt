/*
 * Bundles a route, a start destination and a list of destinations into one navigation graph, which
 * may hold nested graphs.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.fragments.content.destinations.TypedDestination
import navigation.NavGraphBase
import navigation.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphBase {
    /**
     * Built once at construction; if two destinations share a route, the later one in the list
     * wins.
     */
    override val destinationsByRoute = destinations.associateBy(TypedDestination<*>::route)
}

package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.gartania.share.mobile.fragments.content.destinations.TypedDestination
import ik.i_2
import jk.c_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Flow that emits the destination of every new current back stack entry of this NavController.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = currentBackStackEntryFlow.map { navBackStackEntry ->
        navBackStackEntry.appDestination()
    }

/**
 * Casts whatever c_2.e returns for this receiver; a non-TypedDestination result throws
 * ClassCastException here rather than at the caller.
 */
val i_2.startAppDestination
    get() = c_2.e(this) as TypedDestination<*>

/**
 * Same lookup and cast as startAppDestination, only with the type declared explicitly.
 */
val i_2.startDestination: TypedDestination<*>
    get() = c_2.e(this) as TypedDestination<*>

/**
 * Unchecked cast of c_2.a's result; callers always get a TypedDestination or an exception, never
 * null.
 */
fun NavBackStackEntry.appDestination(): TypedDestination<*> = c_2.a(this) as TypedDestination<*>

/**
 * Resolves against NavGraphs.root unless another graph is passed in.
 */
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root) = c_2.b(this, navGraph) as TypedDestination<*>

/**
 * Property form of the no-argument appDestination, so both always give the same destination.
 */
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

/**
 * Same lookup as appDestination(navGraph); kept as a second name for the same result.
 */
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root) = c_2.b(this, navGraph) as TypedDestination<*>

/**
 * The currently attached destination as a [State]; null until the first destination is emitted.
 */
@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> = appCurrentDestinationFlow.collectAsState(initial = null)

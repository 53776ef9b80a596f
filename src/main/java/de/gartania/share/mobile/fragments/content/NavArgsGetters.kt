/*
 * Turns a requested NavArgs class into parsed navigation arguments. It looks up the matching
 * destination's argsFrom function and reads from either a SavedStateHandle or a NavBackStackEntry.
 * The reified extensions let callers name the type, and the non-inline overloads do the lookup.
 */
package de.gartania.share.mobile.fragments.content

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import de.gartania.share.mobile.fragments.content.destinations.CaseDetailPageDestination
import de.gartania.share.mobile.fragments.content.destinations.CaseDocumentsPageDestination
import de.gartania.share.mobile.fragments.content.destinations.DocumentPageDestination
import de.gartania.share.mobile.fragments.content.destinations.ProductPageDestination

/**
 * Reified T lets a caller write handle.navArgs<ProductPageDestination.NavArgs>() instead of
 * passing the Class object.
 */
public inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)
public inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * The when matches on exact class equality, so a subclass of a NavArgs type falls to the else
 * branch and throws IllegalStateException. The final cast to T is unchecked because of erasure, so
 * it relies on each branch's argsFrom returning that branch's NavArgs type.
 */
public fun <T> navArgs(
  argsClass: Class<T>,
  argsContainer: SavedStateHandle
): T = when (argsClass) {
  CaseDetailPageDestination.NavArgs::class.java -> CaseDetailPageDestination.argsFrom(argsContainer)
  CaseDocumentsPageDestination.NavArgs::class.java -> CaseDocumentsPageDestination.argsFrom(argsContainer)
  DocumentPageDestination.NavArgs::class.java -> DocumentPageDestination.argsFrom(argsContainer)
  ProductPageDestination.NavArgs::class.java -> ProductPageDestination.argsFrom(argsContainer)
  else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
} as T

/**
 * Holds the same table for a NavBackStackEntry; a newly added destination must be listed in both
 * whens, or one container type will throw for it.
 */
public fun <T> navArgs(
  argsClass: Class<T>,
  argsContainer: NavBackStackEntry
): T = when (argsClass) {
  CaseDetailPageDestination.NavArgs::class.java -> CaseDetailPageDestination.argsFrom(argsContainer)
  CaseDocumentsPageDestination.NavArgs::class.java -> CaseDocumentsPageDestination.argsFrom(argsContainer)
  DocumentPageDestination.NavArgs::class.java -> DocumentPageDestination.argsFrom(argsContainer)
  ProductPageDestination.NavArgs::class.java -> ProductPageDestination.argsFrom(argsContainer)
  else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
} as T

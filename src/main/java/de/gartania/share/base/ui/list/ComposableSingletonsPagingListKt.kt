/*
 * Holds two progress-indicator contents for lazy list items. Each is built once and returned by a
 * getter, so every caller reuses the same lambda instance instead of creating a new one. The first
 * spreads a centered spinner across the list's full width. The second puts a padded spinner inside
 * its own item.
 */
package de.gartania.share.base.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPagingListKt {
  // Centered progress indicator filling the list's width.
  private val lambda1: (@Composable LazyItemScope.() -> Unit) =
  {
    Column(
        modifier = Modifier.fillParentMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
    CircularProgressIndicator()
  }
  }

  /**
   * Returns the stored instance, which stays identical across calls and recompositions.
   */
  internal fun getLambda1(): (@Composable LazyItemScope.() -> Unit) = lambda1

  // Padded progress indicator centered horizontally in the list item.
  private val lambda2: (@Composable LazyItemScope.() -> Unit) =
  {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentWidth(Alignment.CenterHorizontally)
    )
  }

  internal fun getLambda2(): (@Composable LazyItemScope.() -> Unit) = lambda2 }

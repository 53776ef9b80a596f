package de.gartania.share.base.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Centered progress indicator filling the list's width.
internal object ComposableSingletonsPagingListKt1 {
  /**
   * Built once and reused, so recomposition gets the same lambda instance and can skip work.
   * FillParentMaxWidth needs the LazyItemScope receiver.
   */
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

  internal fun getLambda1(): (@Composable LazyItemScope.() -> Unit) = lambda1 }

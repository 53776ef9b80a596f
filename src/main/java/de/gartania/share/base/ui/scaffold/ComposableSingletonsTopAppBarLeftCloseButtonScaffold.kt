/*
 * Provides an empty scaffold content lambda that ignores the given padding.
 */
package de.gartania.share.base.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal val emptyCloseButtonScaffoldContent: @Composable (PaddingValues) -> Unit = {}

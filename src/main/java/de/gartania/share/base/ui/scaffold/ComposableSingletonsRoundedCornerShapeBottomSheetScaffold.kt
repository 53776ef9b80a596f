/*
 * Fixed composable row contents for a bottom sheet scaffold: an empty collapsed sheet and a
 * show/hide button label.
 */
package de.gartania.share.base.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val emptySheetCollapsedContent: @Composable RowScope.() -> Unit = {}

internal val toggleBottomSheetButtonContent: @Composable RowScope.() -> Unit = {
    Text("Click to show/hide bottom sheet")
}

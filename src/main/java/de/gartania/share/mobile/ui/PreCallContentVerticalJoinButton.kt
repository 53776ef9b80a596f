/*
 * Renders the join-call button inside a column that the caller supplies. Its horizontal alignment
 * comes from the device kind and orientation fixed at construction, and calling the instance with
 * a ColumnScope draws the button.
 */
package de.gartania.share.mobile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.gartania.share.base.ui.button.JoinCallTextRectangleButton
import de.gartania.share.base.ui.util.Orientation

class PreCallContentVerticalJoinButton(
    private val isTablet: Boolean,
    private val orientation: Orientation,
    private val onClickJoinCallButton: () -> Unit
) {

    @Composable
    operator fun invoke(threeDivisionsColumn: ColumnScope) {
        JoinCallTextRectangleButton(
            modifier = with(threeDivisionsColumn) {
                // The column scope is needed because align is a ColumnScope extension. End is used
                // only for a tablet in landscape, while a phone in landscape or a tablet in
                // portrait gets Start.
                Modifier
                    .wrapContentWidth()
                    .align(if (isTablet && orientation == Orientation.LANDSCAPE) Alignment.End else Alignment.Start)
            },
            onClick = onClickJoinCallButton
        )
    }
}

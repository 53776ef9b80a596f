/*
 * Draws the pre-call title text for the given user name, centred horizontally in a column that the
 * caller supplies.
 */
package de.gartania.share.mobile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.gartania.share.base.ui.text.PreCallViewTitleText

class PreCallContentVerticalTitle(
    private val isTablet: Boolean,
    private val userName: String
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(threeDivisionsColumn: ColumnScope) {
        PreCallViewTitleText(
            modifier = with(threeDivisionsColumn) { Modifier.align(Alignment.CenterHorizontally) },
            isTablet,
            if (isTablet) 2 else 1,
            userName
        )
    }
}

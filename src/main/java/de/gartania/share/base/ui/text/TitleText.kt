/*
 * Chooses a page title from string resources and shows it as centered Text, with typography that
 * depends on isTablet.
 */
package de.gartania.share.base.ui.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.gartania.share.base.R
import androidx.compose.foundation.layout.wrapContentSize

@Composable
fun PreCallViewTitleText(
    modifier: Modifier = Modifier,
    isTablet: Boolean,
    maxLines: Int = 1,
    formattedNameForPreCallPage: String?,
    textColor: Color = Color.White
) {
    val modif = modifier.wrapContentSize()
    // Null, empty or whitespace-only names fall back to the welcome string, so "  " yields
    // welcome, while any non-blank name is formatted into pre_call_page_title.
    val str: String = if (formattedNameForPreCallPage != null && !formattedNameForPreCallPage.isNullOrBlank()) {
        stringResource(id = R.string.pre_call_page_title, formattedNameForPreCallPage)
    } else stringResource(id = R.string.welcome)
    // Text longer than maxLines (one by default) is cut with an ellipsis; tablets get h6 and
    // phones get subtitle1.
    Text(
        text = str,
        modifier = modif,
        color = textColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = if (isTablet) MaterialTheme.typography.h6 else MaterialTheme.typography.subtitle1
    )
}

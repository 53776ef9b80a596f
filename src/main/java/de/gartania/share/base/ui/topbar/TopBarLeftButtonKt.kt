/*
 * Draws a full-width Material top app bar with an icon button pinned to the start and a title
 * centered across the whole bar. The button and title are siblings in one Box, so the title is
 * centered on the full bar, not on the space beside the button. The two size constants set the
 * button's width and icon inset, and they also set the title's side padding. titleColor tints both
 * the icon and the text, and clicking the icon invokes the supplied callback.
 */
package de.gartania.share.base.ui.topbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Width of the icon button, which is also part of the title's horizontal padding.
 */
val TopAppBarLeftButtonWidth = 60.dp
/**
 * Inset around the icon inside the button, so a 60 dp button leaves 60 - 2 × 20 = 20 dp of
 * horizontal room for the icon.
 */
val TopAppBarLeftButtonIconPadding = 20.dp

/**
 * isTablet selects h4 at 30 sp instead of h5 at 24 sp for the title, and onClickCloseButton does
 * nothing unless it is supplied.
 */
@Composable
fun TopAppBarLeftButton(
    isTablet: Boolean,
    elevation: Dp,
    contentPadding: PaddingValues,
    @DrawableRes id: Int,
    title: String,
    titleColor: Color = Color.Black,
    backgroundColor: Color = Color.White,
    onClickCloseButton: () -> Unit = {},
) {
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        elevation = elevation,
        contentPadding = contentPadding,
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            IconButton(
                onClick = onClickCloseButton,
                modifier = Modifier.fillMaxHeight().width(TopAppBarLeftButtonWidth).align(
                    Alignment.CenterStart)
            ) {
                // contentDescription is null, so accessibility services get no label for this
                // button.
                Icon(
                    painter = painterResource(id),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(TopAppBarLeftButtonIconPadding),
                    tint = titleColor,
                )
            }
            // The horizontal padding keeps the centered title clear of the button on both sides.
            Text(
                text = title,
                modifier = Modifier.wrapContentWidth().align(Alignment.Center).padding(
                    horizontal = TopAppBarLeftButtonWidth + TopAppBarLeftButtonIconPadding),
                color = titleColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = if (isTablet) MaterialTheme.typography.h4 else MaterialTheme.typography.h5,
            )
        }
    }
}

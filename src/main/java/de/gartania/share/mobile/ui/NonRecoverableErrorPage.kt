/*
 * Draws a full-screen error page with an image, a title, texts about a poor connection or firewall
 * limits, and buttons to re-enter or cancel. NonRecoverableErrorPage applies the theme and a white
 * scaffold, then ScreenSwitcher picks a phone-portrait, phone-landscape or tablet layout. Each
 * layout combines the shared text column with either a stacked or a side-by-side button group, and
 * passes both callbacks through unchanged. The code keeps no state: sizes, gaps and font sizes are
 * recomputed from isTablet and isLandscapeMode on every composition.
 */
package de.gartania.share.mobile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.gartania.share.base.ui.button.CancelTextSimpleButton
import de.gartania.share.base.ui.button.TryToReenterTextRectangleButton
import de.gartania.share.base.ui.image.SomethingWentWrongImage
import de.gartania.share.base.ui.scaffold.NoTopAppBarScaffold
import de.gartania.share.base.ui.text.FirewallRestrictionsIconText
import de.gartania.share.base.ui.text.PoorInternetConnectionIconText
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.Orientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.base.ui.util.SixDivisionsGrid
import de.gartania.share.base.ui.util.ThreeDivisionsColumn
import de.gartania.share.mobile.R

/**
 * The caller's isTablet only steers ScreenSwitcher. The layouts it chooses pass their own fixed
 * tablet flag down, so the text and button sizing follows the chosen branch.
 */
@Composable
fun NonRecoverableErrorPage(
    isTablet: Boolean,
    onReenterButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
) {
    ShareTheme {
        NoTopAppBarScaffold(backgroundColor = colorResource(R.color.white)) {
            // The orientation is read on each composition, so a rotation recomposes into the
            // matching layout. The tablet branch turns the orientation it is handed into a
            // boolean: LANDSCAPE gives true, and any other value gives the portrait proportions.
            ScreenSwitcher(
                orientation = CurrentOrientation(),
                isTablet = isTablet,
                onPortraitMobile = {
                    NonRecoverableErrorPageVerticalMobile(
                        onReenterButtonClicked = onReenterButtonClicked,
                        onCancelButtonClicked = onCancelButtonClicked,
                    )
                },
                onLandScapeMobile = {
                    NonRecoverableErrorPageHorizontalMobile(
                        onReenterButtonClicked = onReenterButtonClicked,
                        onCancelButtonClicked = onCancelButtonClicked,
                    )
                },
                onTablet = { orientation ->
                    val landscapeModeTablet = orientation == Orientation.LANDSCAPE
                    NonRecoverableErrorPageHorizontalTablet(
                        isLandscapeMode = landscapeModeTablet,
                        onReenterButtonClicked = onReenterButtonClicked,
                        onCancelButtonClicked = onCancelButtonClicked,
                    )
                },
            )
        }
    }
}

/**
 * isTablet sets every font size and every gap except one. isLandscapeMode only changes the gap
 * under the title, and only on phones. Both parameters have defaults, so a caller that leaves out
 * isLandscapeMode gets the landscape gap; the portrait phone layout is one such caller.
 */
@Composable
fun NonRecoverableErrorPageTextContent(
    modifier: Modifier = Modifier,
    isLandscapeMode: Boolean = true,
    isTablet: Boolean = false,
) {
    val textTitleFontSize = if (isTablet) 24.sp else 20.sp
    val textContentFontSize = if (isTablet) 20.sp else 14.sp
    // This is the fixed row height for the poor-connection line: 24.dp on tablets and 20.dp on
    // phones. The firewall line below wraps its own height instead.
    val w = if (isTablet) 24.dp else 20.dp
    Column(
        modifier = modifier,
    ) {
        // The title is held to one line and is cut with an ellipsis if it does not fit the column
        // width.
        Text(
            text = stringResource(R.string.nonrecoverable_title),
            modifier = Modifier.wrapContentSize(),
            color = Color.Black,
            fontSize = textTitleFontSize,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Tablets always get 25.dp here. Phones get 16.dp in portrait and 8.dp in landscape. For
        // example, isTablet=false and isLandscapeMode=false gives 16.dp, and the default
        // isLandscapeMode=true gives 8.dp.
        val tY: Dp =
            if (isTablet) {
                25.dp
            } else {
                if (!isLandscapeMode) {
                    16.dp
                } else {
                    8.dp
                }
            }

        Spacer(modifier = Modifier.height(tY))
        // The body text may wrap to two lines before it is cut with an ellipsis.
        Text(
            text = stringResource(R.string.nonrecoverable_content),
            modifier = Modifier.wrapContentSize(),
            color = Color.Black,
            fontSize = textContentFontSize,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // On a phone the vertical space below the title block adds up to title + gap + body +
        // 16.dp before the first cause row.
        Spacer(modifier = Modifier.height(if (isTablet) 28.dp else 16.dp))

        PoorInternetConnectionIconText(
            modifier = Modifier.height(w).fillMaxWidth(),
            isTablet = isTablet,
        )
        // This gap separates the two cause rows: 24.dp on a tablet and only 6.dp on a phone.
        val ix = if (isTablet) 24.dp else 6.dp

        Spacer(modifier = Modifier.height(ix))

        FirewallRestrictionsIconText(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            isTablet = isTablet,
        )
        Spacer(modifier = Modifier.height(if (isTablet) 26.dp else 20.dp))
        Text(
            text = stringResource(R.string.nonrecoverable_content_reenter),
            modifier = Modifier.wrapContentSize(),
            color = Color.Black,
            fontSize = textContentFontSize,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * The Box takes the caller's size, and the button column is pinned to its bottom centre. With
 * fillMaxSize, the buttons therefore sit at the bottom of whatever space is left over.
 */
@Composable
fun NonRecoverableErrorPageButtonsVertical(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
    onReenterButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.wrapContentSize().align(Alignment.BottomCenter),
        ) {
            // The re-enter button is first, so it sits above cancel. Cancel is centred under it.
            TryToReenterTextRectangleButton(
                onClick = onReenterButtonClicked,
                fontSize = 14.sp,
            )
            // The spacer has no content, so it takes the smallest height allowed by the 12.dp to
            // 33.dp range and the parent's constraints.
            Spacer(modifier = Modifier.heightIn(12.dp, 33.dp))
            CancelTextSimpleButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = onCancelButtonClicked,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * The six numbers are handed to SixDivisionsGrid unchanged. The column below fills the slot that
 * the grid gives to its content.
 */
@Composable
fun NonRecoverableErrorPageVerticalMobile(
    onReenterButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
) {
    SixDivisionsGrid(
        Modifier.fillMaxSize(),
        12.5f,
        77.5f,
        10f,
        47f,
        266f,
        47f,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The image has a fixed size of 100.dp by 85.dp and is centred horizontally above the
            // left-aligned text.
            SomethingWentWrongImage(
                modifier =
                    Modifier
                        .width(100.dp)
                        .height(85.dp)
                        .align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(40.dp))
            NonRecoverableErrorPageTextContent(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                isTablet = false,
            )
            // Inside the Column, fillMaxSize takes only the height left after the image, the 40.dp
            // gap and the text. That lets the bottom-aligned buttons sit at the slot's lower edge.
            NonRecoverableErrorPageButtonsVertical(
                modifier = Modifier.fillMaxSize(),
                isTablet = false,
                onReenterButtonClicked = onReenterButtonClicked,
                onCancelButtonClicked = onCancelButtonClicked,
            )
        }
    }
}

/**
 * The phone-landscape layout places the image beside the text to save height and puts the buttons
 * side by side.
 */
@Composable
fun NonRecoverableErrorPageHorizontalMobile(
    onReenterButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // heightIn comes before fillMaxHeight, so the column's height is the smaller of the
        // available height and 227.dp. On a 300.dp-high screen it is 227.dp; on a 200.dp-high
        // screen it is 200.dp. The width is likewise capped at 483.dp, and the block is centred in
        // the full-screen box.
        Column(
            modifier =
                Modifier
                    .widthIn(max = 483.dp)
                    .heightIn(max = 227.dp)
                    .fillMaxHeight()
                    .align(Alignment.Center),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {
                SomethingWentWrongImage(
                    modifier =
                        Modifier
                            .width(100.dp)
                            .height(85.dp)
                            .align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.width(60.dp))
                NonRecoverableErrorPageTextContent(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    isLandscapeMode = true,
                    isTablet = false,
                )
            }
            // fillMaxSize takes the space under the image-and-text row, and the button row is
            // pinned to that space's bottom-end corner.
            NonRecoverableErrorPageButtonsHorizontal(
                modifier = Modifier.fillMaxSize(),
                onReenterButtonClicked = onReenterButtonClicked,
                onCancelButtonClicked = onCancelButtonClicked,
            )
        }
    }
}

/**
 * Despite the name, both tablet orientations use this layout. The image sits beside the text, with
 * stacked buttons below.
 */
@Composable
fun NonRecoverableErrorPageHorizontalTablet(
    isLandscapeMode: Boolean = true,
    onReenterButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
) {
    // z is the remainder, so the three shares always add up to 100. Landscape gives 25, 60, 15 and
    // portrait gives 20, 65, 15. Only the first two shares change with orientation.
    val x = if (isLandscapeMode) 25f else 20f
    val y = if (isLandscapeMode) 60f else 65f
    val z = 100f - (x + y)
    ThreeDivisionsColumn(
        Modifier.fillMaxSize(),
        x,
        y,
        z,
    ) {
        // The width is capped at 755.dp, so on a wide tablet the content stays a centred block
        // instead of stretching edge to edge.
        Column(
            modifier =
                Modifier
                    .widthIn(max = 755.dp)
                    .fillMaxHeight()
                    .align(Alignment.Center),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {
                SomethingWentWrongImage(
                    modifier =
                        Modifier
                            .width(100.dp)
                            .height(85.dp)
                            .align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.width(60.dp))
                // The real orientation is passed on here, but with isTablet=true the title gap is
                // 25.dp either way.
                NonRecoverableErrorPageTextContent(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    isLandscapeMode = isLandscapeMode,
                    isTablet = true,
                )
            }
            // Tablets reuse the stacked button group rather than the side-by-side one used in
            // phone landscape.
            NonRecoverableErrorPageButtonsVertical(
                modifier = Modifier.fillMaxSize(),
                isTablet = true,
                onReenterButtonClicked = onReenterButtonClicked,
                onCancelButtonClicked = onCancelButtonClicked,
            )
        }
    }
}

/**
 * The row sits at the bottom-end of the Box it is given. Cancel comes first, so it is to the left
 * of re-enter, and it is centred vertically against re-enter's height.
 */
@Composable
fun NonRecoverableErrorPageButtonsHorizontal(
    modifier: Modifier = Modifier,
    onReenterButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.wrapContentSize().align(Alignment.BottomEnd),
        ) {
            CancelTextSimpleButton(
                modifier = Modifier.align(Alignment.CenterVertically),
                onClick = onCancelButtonClicked,
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(26.dp))
            TryToReenterTextRectangleButton(
                onClick = onReenterButtonClicked,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * PreviewScreenSizes renders this phone call across several preset screen sizes and orientations,
 * each going through ScreenSwitcher.
 */
@PreviewScreenSizes
@Composable
fun PreviewNonRecoverableErrorPageMobile() {
    NonRecoverableErrorPage(
        isTablet = false,
        onReenterButtonClicked = {},
        onCancelButtonClicked = {},
    )
}

/**
 * Sets isTablet=true, so ScreenSwitcher takes its tablet branch and the tablet layout is drawn.
 */
@Composable
fun PreviewNonRecoverableErrorPageTablet() {
    NonRecoverableErrorPage(
        isTablet = true,
        onReenterButtonClicked = {},
        onCancelButtonClicked = {},
    )
}

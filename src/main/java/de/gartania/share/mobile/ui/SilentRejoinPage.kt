package de.gartania.share.mobile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.gartania.share.base.ui.CircleDotProgressBar
import de.gartania.share.base.ui.button.LeaveCallCircleIconButton
import de.gartania.share.base.ui.button.LeaveCallTextRectangleButton
import de.gartania.share.base.ui.scaffold.NoTopAppBarScaffold
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.Orientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.R

/**
 * Implementation of Silent Rejoin Page.
 * This page is shown while the call tries to reconnect.
 *
 * @param isTablet If true, displays the tablet layout.
 * @param isPipEnabled If true, displays the PiP layout.
 * @param onLeaveCallClick Callback invoked when the leave call button is clicked.
 */
@Composable
fun SilentRejoinPage(
    isTablet: Boolean,
    isPipEnabled: Boolean = true,
    onLeaveCallClick: () -> Unit,
) {
    ShareTheme {
        NoTopAppBarScaffold{
            // isPipEnabled defaults to true, so a caller that omits it gets the PiP layout even on
            // a full screen; the previews pass false explicitly.
            if (isPipEnabled) {
                SilentRejoinPiPMode()
            } else {
                // Only the tablet lambda receives the orientation; the landscape phone part relies
                // on the defaults isTablet = false and isLandscapeMode = true.
                ScreenSwitcher(
                    orientation = CurrentOrientation(),
                    isTablet = isTablet,
                    onPortraitMobile =  { SilentRejoinPageVertical(onLeaveCallClick) },
                    onLandScapeMobile = { SilentRejoinPageHorizontal(onLeaveCallClick = onLeaveCallClick) },
                    onTablet = { orientation -> SilentRejoinPageHorizontal(isTablet = true, isLandscapeMode = orientation == Orientation.LANDSCAPE, onLeaveCallClick = onLeaveCallClick) },
                )
            }
        }
    }
}

/**
 * Implementation of horizontal Silent Rejoin Page section used in Portrait as well as in Landscape tablet mode.
 *
 * @param isTablet If true, displays the tablet layout.
 * @param isLandscapeMode If true, displays the Landscape layout.
 * @param onLeaveCallClick Callback invoked when the leave call button is clicked.
 */
@Composable
fun SilentRejoinPageHorizontal(
    isTablet: Boolean = false,
    isLandscapeMode: Boolean = true,
    onLeaveCallClick: () -> Unit,
) {
    // Spacers with weight share the height left after the fixed-size children. In the landscape
    // tablet case the weights are 3.5 above, 2 between progress bar and button and 2.5 below, so
    // of 8 units the content sits after 3.5/8 of the free space.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // spacer
        Spacer(modifier = Modifier.weight(if (isLandscapeMode && isTablet) 3.5f else 2.5f))

        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // spacer
            Spacer(modifier = Modifier.weight(1.6f))

            // Takes 6.8 of the 10 weight units in this row, so with the two 1.6 spacers the
            // content is centred at 68% of the width; wrapContentSize then shrinks it to its
            // content inside that slot and heightIn caps it at 560dp.
            Row(
                modifier = Modifier
                    .weight(6.8f)
                    .wrapContentSize()
                    .heightIn(max = 560.dp),
            ) {
                // icon happy mug
                Image(
                    painter = painterResource(id = R.drawable.ic_happy_mug),
                    contentDescription = null,
                    modifier = Modifier
                        .width(50.dp)
                        .height(90.dp)
                )

                Spacer(modifier = Modifier.width(21.dp))

                // Aligned to the bottom so the last text line lines up with the lower edge of the
                // 90dp mug image rather than its top.
                Column(
                    modifier = Modifier.wrapContentSize().align(Alignment.Bottom),
                ) {
                    // Title
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = stringResource(id = R.string.error_call_title),
                        color = Color.White,
                        fontSize = if (isTablet) 25.sp else 20.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // Message
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = stringResource(id = R.string.error_call_msg),
                        color = Color.White,
                        fontSize = if (isTablet) 18.sp else 14.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Keeps the message text 5dp above the bottom edge so it does not sit flush
                    // with the image's bottom.
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }

            // spacer
            Spacer(modifier = Modifier.weight(1.6f))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Align works here because this is a direct child of the outer Column; the inner Row
        // content is centred by the side spacers instead.
        CircleDotProgressBar(modifier = Modifier
            .wrapContentSize()
            .align(Alignment.CenterHorizontally))

        // spacer
        Spacer(
            modifier = Modifier.weight(
                if (isLandscapeMode && isTablet) 2f
                else if (isTablet) 2.5f
                else 1f
            )
        )

        // leave call Button
        LeaveCallTextRectangleButton(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            onClick = onLeaveCallClick,
        )

        // spacer
        Spacer(modifier = Modifier.weight(if (isLandscapeMode && isTablet) 2.5f else if (isTablet) 3.0f else 1.5f))
    }
}

/**
 * Implementation of vertical Silent Rejoin Page section used in Portrait mode.
 *
 * @param onLeaveCallClick Callback invoked when the leave call button is clicked.
 */
@Composable
fun SilentRejoinPageVertical(onLeaveCallClick: () -> Unit) {
    // Only the top 2.5 and bottom 2 spacers take weight, so all free height is split 2.5 to 2
    // above and below the fixed block of title, message, progress bar and button.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // spacer
        Spacer(modifier = Modifier.weight(2.5f))

        // The title gets top padding of 30dp on top of centring, which pushes it below the mug's
        // vertical centre.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
        ) {
            // icon happy mug
            Image(
                painter = painterResource(id = R.drawable.ic_happy_mug),
                contentDescription = null,
                modifier = Modifier
                    .width(50.dp)
                    .height(90.dp)
            )

            // Title
            Text(
                modifier = Modifier
                    .padding(start = 10.dp, top = 30.dp)
                    .align(Alignment.CenterVertically)
                    .wrapContentSize(),
                text = stringResource(id = R.string.error_call_title),
                color = Color.White,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Message
        Row(
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
        ) {
            // The 10/80/10 weights keep the message to the middle 80% of the width and give equal
            // side margins of 10% each.
            Spacer(
                modifier = Modifier.weight(10f)
            )
            Text(
                modifier = Modifier
                    .weight(80f)
                    .padding(top = 20.dp)
                    .wrapContentSize(),
                text = stringResource(id = R.string.error_call_msg),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(
                modifier = Modifier.weight(10f)
            )
        }

        Spacer(modifier = Modifier.height(21.dp))

        CircleDotProgressBar(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
        )

        // A fixed 100dp gap, unlike the tablet layout which uses a weighted spacer here, so on
        // short screens this block can push the bottom weighted spacer to zero.
        Spacer(modifier = Modifier.height(100.dp))

        // leave call Button
        LeaveCallCircleIconButton(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            onClick = onLeaveCallClick,
        )

        // spacer
        Spacer(modifier = Modifier.weight(2f))
    }
}

/**
 * Implementation of Silent Rejoin Page in PiP mode.
 */
@Composable
fun SilentRejoinPiPMode() {
    // propagateMinConstraints is false so the Column measures at its own size and the Box centres
    // it instead of stretching it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false,
    ) {
        // The PiP window is small, so only a one-line short message and a progress bar with 10dp
        // dots are shown, and no leave button.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Message
            Text(
                text = stringResource(id = R.string.short_reconnecting_message),
                color = Color.White,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // progress bar
            CircleDotProgressBar(size = 10.dp)
        }

    }
}

/**
 * Preview of the mobile version.
 *
 * @param onLeaveCallClick Callback invoked when the leave call button is clicked.
 */
@Preview(showBackground = true, device = "spec:width=360dp,height=640dp,dpi=480")
@Composable
fun PreviewSilentRejoinPageMobile(onLeaveCallClick: () -> Unit = {}) {
    // The preview device is 360x640dp, a phone, so ScreenSwitcher should pick onPortraitMobile here.
    SilentRejoinPage(
        isTablet = false,
        isPipEnabled = false,
        onLeaveCallClick = onLeaveCallClick
    )
}

/**
 * Preview of the tablet version.
 *
 * @param onLeaveCallClick Callback invoked when the leave call button is clicked.
 */
@Preview(showBackground = true, device = "spec:width=800dp,height=600dp,dpi=480")
@Composable
fun PreviewSilentRejoinPageTablet(onLeaveCallClick: () -> Unit = {}) {
    // The preview device is 800x600dp, landscape, so this exercises the tablet landscape branch
    // with isLandscapeMode true.
    SilentRejoinPage(
        isTablet = true,
        isPipEnabled = false,
        onLeaveCallClick = onLeaveCallClick
    )
}

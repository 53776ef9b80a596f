/*
 * Draws round, shadowed icon buttons with a short caption underneath, built with Jetpack Compose.
 * CircleIconButton lays out the circle and the caption in a column and picks its circle size,
 * width range and font size from the single isTablet flag. The switch-camera, microphone, camera
 * and leave-call composables only choose the label, icon, colours and width rule, add 2dp of
 * padding to the caller's modifier and pass everything on to CircleIconButton. The preview
 * functions render these buttons in both states and with long and short captions.
 */
package de.gartania.share.base.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.gartania.share.base.R
import de.gartania.share.base.ui.util.noNumberIndicatorForRW
import de.gartania.share.base.ui.util.noRippleClickable

/**
 * Circle diameter used when isTablet is false; 55dp is the tablet diameter, and the chosen value
 * also sets the caption's width limits.
 */
val CircleIconButtonSizeSmall = 45.dp

val CircleIconButtonSizeBig = 55.dp

/**
 * Caption font sizes, chosen by the same isTablet flag as the circle sizes.
 */
val CircleIconButtonTextFontSizeSmall = 10.sp

val CircleIconButtonTextFontSizeBig = 14.sp

/**
 * Previews with default arguments render the phone size, while the ones that pass isTablet = true
 * render the tablet size.
 */
@Preview()
@Composable
fun PreviewMicOnAndOffButtonOff() {
    MicOnAndOffCircleIconButton(
        enableAudioState = false, onClick = {}
    )
}

@Preview()
@Composable
fun PreviewMicOnAndOffButtonOn() {
    MicOnAndOffCircleIconButton(
        enableAudioState = true, onClick = {}, isTablet = true
    )
}

@Preview()
@Composable
fun PreviewCameraOnAndOffButtonOff() {
    CameraOnAndOffCircleIconButton(
        enableVideoState = false, onClick = {}
    )
}

@Preview()
@Composable
fun PreviewCameraOnAndOffButtonOn() {
    CameraOnAndOffCircleIconButton(
        enableVideoState = true, isTablet = true, onClick = {}
    )
}


/**
 * With isTablet and isFixedWidth both true, the caption may only be 55dp wide, so this long label
 * wraps onto several lines. The not-fixed preview below lets the same kind of label spread up to
 * 275dp.
 */
@Preview
@Composable
fun PreviewCircleIconButtonLongName() {
    CircleIconButton(
        isTablet = true,
        isFixedWidth = true,
        text = "Fixed a width size",
        iconPainter = painterResource(R.drawable.ic_camera_rotate_white),
        iconBackgroundColor = colorResource(id = R.color.white),
        textBackgroundColor = colorResource(id = R.color.share_black_60),
        onClick = {},
    )
}

@Preview
@Composable
fun PreviewCircleIconButtonLongNameNotFixedWidth() {
    CircleIconButton(
        isTablet = true,
        isFixedWidth = false,
        text = "Not fixed a width size",
        iconPainter = painterResource(R.drawable.ic_camcorder),
        iconBackgroundColor = colorResource(id = R.color.white),
        textBackgroundColor = colorResource(id = R.color.share_black_60),
        onClick = {},
    )
}

/**
 * A one-character caption shows that the column still keeps the circle's width as its minimum.
 */
@Preview
@Composable
fun PreviewCircleIconButtonShotName() {
    CircleIconButton(
        isTablet = true,
        text = ".",
        iconPainter = painterResource(R.drawable.ic_camera_rotate_white),
        iconBackgroundColor = colorResource(id = R.color.white),
        textBackgroundColor = colorResource(id = R.color.share_black_60),
        onClick = {},
    )
}

@Preview
@Composable
fun PreviewSwitchCameraButton() {
    SwitchCameraCircleIconButton(
        isTablet = true,
        onClick = {},
    )
}

/**
 * The same onClick is attached to the whole column through noRippleClickable and to the circle
 * Button, so a tap on the caption or on the gap also triggers the action, but without a ripple.
 * Only the circle shows the Button's press feedback.
 */
@Composable
fun CircleIconButton(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
    isFixedWidth: Boolean = false,
    text: String,
    textColor: Color = colorResource(id = R.color.white),
    textBackgroundColor: Color = colorResource(id = R.color.share_black_60),
    iconPainter: Painter,
    iconColor: Color = colorResource(id = R.color.share_black_icon),
    iconBackgroundColor: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit,
) {
    // Example: for a tablet the circle is 55dp and the caption 14sp, so a button without fixed
    // width may be 55 to 275dp wide. For a phone the values are 45dp and 10sp, giving 45 to 225dp.
    val size = if (isTablet) CircleIconButtonSizeBig else CircleIconButtonSizeSmall
    val fontSize = if (isTablet) CircleIconButtonTextFontSizeBig else CircleIconButtonTextFontSizeSmall
    Column(
        // A fixed-width button is as wide as its circle, otherwise it may grow up to five times that width.
        modifier = modifier
            .widthIn(min = size, max = if (isFixedWidth) size else size * 5)
            .wrapContentSize()
            .noRippleClickable(onClick = onClick)
    ) {
        // The Button is forced to a square of exactly the circle size and clipped by CircleShape.
        // The 10dp content padding leaves an icon area of 35dp on a tablet and 25dp on a phone.
        Button(
            modifier = Modifier
                .noNumberIndicatorForRW()
                .then(Modifier.size(size))
                .align(Alignment.CenterHorizontally),
            onClick = onClick,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 10.dp,
                pressedElevation = 15.dp,
                disabledElevation = 0.dp,
            ),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = iconBackgroundColor,
            ),
            contentPadding = PaddingValues(10.dp),
        ) {
            // The icon fills the padded area and is tinted with iconColor. It has no content
            // description, so only the caption text gives the button a readable label.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = iconColor,
            )
        }
        // A 3dp gap separates the circle from the caption.
        Spacer(Modifier.height(3.dp))
        // clip comes before background so the caption's backdrop is drawn with 3dp rounded
        // corners. Swapping the two would paint square corners.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(3.dp))
                .background(textBackgroundColor)
                .wrapContentHeight()
        ) {
            // The padding is applied inside the coloured Box, so it shows as a 4dp by 2dp margin
            // of backdrop around the text.
            Text(
                color = textColor,
                text = text,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .align(Alignment.Center),
            )
        }
    }
}

/**
 * isFixedWidth = !isTablet holds the caption to the 45dp circle width on phones. On tablets the
 * caption may grow to 275dp.
 */
@Composable
fun SwitchCameraCircleIconButton(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
    textBackgroundColor: Color = colorResource(R.color.share_black_60),
    onClick: () -> Unit,
) {
    CircleIconButton(
        modifier = modifier.padding(2.dp),
        isTablet = isTablet,
        isFixedWidth = !isTablet,
        text = stringResource(R.string.switch_word),
        textBackgroundColor = textBackgroundColor,
        iconPainter = painterResource(R.drawable.ic_camera_rotate_white),
        iconBackgroundColor = colorResource(R.color.white),
        onClick = onClick,
    )
}

/**
 * Shows the muted icon in share_red with the micro_off text unless enableAudioState is exactly
 * true. Otherwise it shows the microphone icon in shareColorPrimary with micro_on, always on a
 * white circle with a transparent caption backdrop.
 */
@Composable
fun MicOnAndOffCircleIconButton(
    modifier: Modifier = Modifier,
    enableAudioState: Boolean?,
    isTablet: Boolean = false,
    onClick: () -> Unit = {},
    textColor: Color = colorResource(R.color.share_white),
) {
    // A null state compares unequal to true, so an unknown state is drawn the same as off.
    val isEnableAudio = enableAudioState == true
    CircleIconButton(
        modifier = modifier.padding(2.dp),
        isTablet = isTablet,
        isFixedWidth = false,
        text = stringResource(if (isEnableAudio) R.string.micro_on else R.string.micro_off),
        textColor = textColor,
        textBackgroundColor = colorResource(R.color.transparent_color),
        iconPainter = painterResource(if (isEnableAudio) R.drawable.ic_micro_white else R.drawable.ic_micro_mute_white),
        iconColor = colorResource(if (isEnableAudio) R.color.shareColorPrimary else R.color.share_red),
        iconBackgroundColor = colorResource(R.color.share_white),
        onClick = onClick,
    )
}

/**
 * Works like the microphone button for video: null or false gives the crossed-out camcorder in
 * share_red with camera_off, and true gives the camcorder in shareColorPrimary with camera_on.
 */
@Composable
fun CameraOnAndOffCircleIconButton(
    modifier: Modifier = Modifier,
    enableVideoState: Boolean?,
    isTablet: Boolean = false,
    onClick: () -> Unit,
    textColor: Color = colorResource(R.color.share_white),
) {
    // A null state is treated as off, as with enableAudioState.
    val isVideoEnabled = enableVideoState == true
    CircleIconButton(
        modifier = modifier.padding(2.dp),
        isTablet = isTablet,
        isFixedWidth = false,
        text = stringResource(if (isVideoEnabled) R.string.camera_on else R.string.camera_off),
        textColor = textColor,
        textBackgroundColor = colorResource(R.color.transparent_color),
        iconPainter = painterResource(if (isVideoEnabled) R.drawable.ic_camcorder else R.drawable.ic_camcorder_off_white),
        iconColor = colorResource(if (isVideoEnabled) R.color.shareColorPrimary else R.color.share_red),
        iconBackgroundColor = colorResource(R.color.share_white),
        onClick = onClick,
    )
}

/**
 * Takes no state: it always shows the call-end icon in white on abort_subtle_color with the
 * leave_call text. Its onClick defaults to doing nothing when the caller gives none.
 */
@Composable
fun LeaveCallCircleIconButton(
    modifier: Modifier = Modifier, isTablet: Boolean = false, onClick: () -> Unit = {}
) {
    CircleIconButton(
        modifier = modifier.padding(2.dp),
        isTablet = isTablet,
        isFixedWidth = false,
        text = stringResource(R.string.leave_call),
        textBackgroundColor = colorResource(R.color.transparent_color),
        iconPainter = painterResource(R.drawable.ic_call_end_gray),
        iconColor = colorResource(R.color.share_white),
        iconBackgroundColor = colorResource(R.color.abort_subtle_color),
        onClick = onClick,
    )
}

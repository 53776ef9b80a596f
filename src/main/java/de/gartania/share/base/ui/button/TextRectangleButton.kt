/*
 * Builds Compose Material buttons. A base composable draws a filled, elevated, small-shaped
 * TextButton with one styled label. Named variants wrap it: each sets a fixed string resource
 * uppercased with Locale.ROOT, so the casing does not follow the device language, and most also
 * set a minimum width or a background color resource. Preview composables call the variants with
 * empty click handlers. The close button does not use the base and builds its own transparent
 * TextButton around a close icon.
 */
package de.gartania.share.base.ui.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import de.gartania.share.base.R
import java.util.Locale

/**
 * Passing buttonColors with a background color gives the TextButton a filled background. The
 * default background is read from a color resource during composition. Elevation is 10 dp at rest,
 * 15 dp while pressed and 0 dp when disabled. With fontSize left Unspecified, the text size comes
 * from the theme's button typography.
 */
@Composable
fun TextRectangleButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(id = R.color.shareColorPrimary),
    text: String,
    fontColor: Color = Color.White,
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // onClick and modifier are passed by position, so they must stay in TextButton's first two
    // parameter slots.
    TextButton(
        onClick,
        modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 10.dp,
            pressedElevation = 15.dp,
            disabledElevation = 0.dp
        ),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        ),
        content = {
            Text(
                text = text,
                color = fontColor,
                fontSize = fontSize,
                style = MaterialTheme.typography.button
            )
        }
    )
}

@Composable
fun PreviewCancelAndLeaveTextRectangleButton() {
    CancelAndLeaveTextRectangleButton {}
}

@Composable
fun CancelAndLeaveTextRectangleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    TextRectangleButton(
        modifier = modifier,
        backgroundColor = colorResource(id = R.color.notification_badge_red),
        text = stringResource(id = R.string.cancel_and_leave).uppercase(Locale.ROOT),
        onClick = onClick
    )
}

@Composable
fun PreviewJoinCallTextRectangleButton() {
    JoinCallTextRectangleButton(
        enabled = true
    ) { }
}

@Composable
fun JoinCallTextRectangleButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // defaultMinSize applies only when the incoming minimum width is zero. A width that the
    // caller's modifier already fixes, for example width(80.dp), keeps that width instead of 120
    // dp.
    val modifierSized = modifier.defaultMinSize(minWidth = 120.dp)
    TextRectangleButton(
        modifier = modifierSized,
        text = stringResource(id = R.string.join_call).uppercase(Locale.ROOT),
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun PreviewTryToReenterTextRectangleButton() {
    TryToReenterTextRectangleButton{}
}
@Composable
fun TryToReenterTextRectangleButton(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit
) {
    TextRectangleButton(
        modifier = modifier.defaultMinSize(minWidth = 150.dp),
        text = stringResource(id = R.string.try_to_reenter).uppercase(Locale.ROOT),
        fontSize = fontSize,
        onClick = onClick
    )
}

/**
 * backgroundColorRes is a resource id, not a Color, and is resolved with colorResource on each
 * composition.
 */
@Composable
fun CancelTextRectangleButton(
    modifier: Modifier = Modifier,
    backgroundColorRes: Int = R.color.abort_subtle_color,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit
) {
    TextRectangleButton(
        modifier = modifier.defaultMinSize(minWidth = 100.dp),
        backgroundColor = colorResource(id = backgroundColorRes),
        text = stringResource(id = R.string.cancel).uppercase(Locale.ROOT),
        fontSize = fontSize,
        onClick = onClick
    )
}

@Composable
fun ClosePreCallPageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Only the background color is overridden, so elevation and the enabled state keep
    // TextButton's defaults.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        )
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}

@Composable
fun LeaveCallTextRectangleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Uses the same red resource as the cancel-and-leave button but a different label. Unlike that
    // button, it also adds a 120 dp minimum width.
    TextRectangleButton(
        modifier = modifier.defaultMinSize(minWidth = 120.dp),
        backgroundColor = colorResource(id = R.color.notification_badge_red),
        text = stringResource(id = R.string.leave_call).uppercase(Locale.ROOT),
        onClick = onClick
    )
}

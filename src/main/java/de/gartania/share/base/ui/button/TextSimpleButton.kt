/*
 * Provides Compose text buttons that share one base: TextSimpleButton wraps a Material TextButton
 * around a Text styled with the theme's button typography, and CancelTextSimpleButton feeds it an
 * uppercased cancel label, a subtle abort color and minimum sizes. ShareTextButton instead makes a
 * plain Text clickable in the primary share color.
 */
package de.gartania.share.base.ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.gartania.share.base.R

@Composable
fun CancelTextSimpleButton(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit
) {
    // heightIn and widthIn set only minimums (20dp tall, 120dp wide), so a longer localized label
    // can still widen the button; they are chained after the caller's modifier.
    TextSimpleButton(
        modifier = modifier
            .heightIn(20.dp)
            .widthIn(120.dp),
        text = stringResource(R.string.cancel).uppercase(),
        fontSize = fontSize,
        textColor = colorResource(R.color.abort_subtle_color),
        onClick = onClick
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewCancelSimpleButton() {
    CancelTextSimpleButton(onClick = {})
}

@Composable
fun ShareTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    text: String
) {
    Text(
        text = text,
        modifier = modifier.padding(2.dp)
            .clickable { onClick() },
        color = colorResource(R.color.shareColorPrimary),
        fontSize = 16.sp
    )
}

@Composable
fun TextSimpleButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(R.color.transparent_color),
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = Color.Black,
    onClick: () -> Unit
) {
    TextButton(
        onClick,
        modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
        ),
        content = {
            Text(
                text = text,
                color = textColor,
                fontSize = fontSize,
                style = MaterialTheme.typography.button
            )
        }
    )
}

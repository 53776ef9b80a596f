/*
 * Shows a camera-off marker: a gray person icon above a single line of white message text, both
 * centred in a column. The tablet-flag overload only picks a font size and hands it to the
 * fontSize overload, which does the layout.
 */
package de.gartania.share.base.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import de.gartania.share.base.R

/**
 * Mark to signal a camera is turned off
 * */
@Composable
fun CameraOffMarkView(modifier: Modifier = Modifier, isTablet: Boolean = false) {
    // Tablet gets 16 sp and any other case gets 13 sp. This is the only difference between the two
    // variants.
    val fontSize = if (isTablet) 16.sp else 13.sp
    CameraOffMarkView(
        modifier = modifier,
        fontSize = fontSize
    )
}

/**
 * Leaving fontSize as TextUnit.Unspecified makes Text use the size from the inherited text style.
 */
@Composable
fun CameraOffMarkView(modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified) {
    Column(
        modifier = modifier
    ) {
        // weight with fill = false caps the icon at the height the text leaves over, so a short
        // column shrinks the icon instead of pushing the message out. The null contentDescription
        // keeps the icon silent to accessibility services.
        Icon(
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxSize()
                .align(Alignment.CenterHorizontally),
            painter = painterResource(R.drawable.ic_person_gray),
            contentDescription = null,
            tint = colorResource(R.color.semantic_inactive_ui)
        )

        // One line with ellipsis stops the message from wrapping in a narrow column.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.camera_off_msg),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview
@Composable
fun PreviewCameraOffMark() {
    CameraOffMarkView(
        modifier = Modifier.fillMaxSize(),
        isTablet = true
    )
}

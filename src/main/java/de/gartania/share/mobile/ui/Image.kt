package de.gartania.share.mobile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.sp
import de.gartania.share.mobile.R

/**
 * Draws the login logo centered within whatever bounds the caller's modifier sets; the null
 * content description marks it as decorative for accessibility services.
 */
@Composable
fun Logo(modifier: Modifier = Modifier) {
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.login_logo),
        contentDescription = null,
        alignment = Alignment.Center
    )
}

/**
 * Always uses the dark variant of the error illustration, whatever the current theme, centered in
 * the caller's bounds.
 */
@Composable
fun SomethingWentWrongImage(modifier: Modifier = Modifier) {
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_something_went_wrong_dark),
        contentDescription = null,
        alignment = Alignment.Center
    )
}
@Composable
fun CameraOffMark(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
) {
    // Tablets get 16sp text and phones 13sp.
    val fontSize = if (isTablet) 16.sp else 13.sp

    Column(
        modifier = modifier,
    ) {
        // weight(1f) gives the icon all the column height left after the text is measured, so the
        // icon shrinks on small bounds while the label keeps its line.
        Icon(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .align(Alignment.CenterHorizontally),

            painter = painterResource(R.drawable.ic_person_gray),
            contentDescription = null,
            tint = colorResource(R.color.semantic_inactive_ui),
        )

        // The message stays on one line; longer text is cut with an ellipsis instead of wrapping.
        // Its color is fixed white, so it needs a dark background.
        Text(
            modifier = (Modifier.wrapContentSize().align(Alignment.CenterHorizontally)),
            text = stringResource(R.string.camera_off_msg),
            color = Color.White,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }


}
@Preview
@Composable
fun PreviewCameraOffMark() {
    // Shows the tablet size filling the preview canvas.
    CameraOffMark(Modifier.fillMaxSize(), true)
}

/*
 * Shows a fixed error illustration from the base module's drawables, centered within whatever
 * bounds the caller's modifier sets, along with a preview that stretches it over the whole preview
 * surface.
 */
package de.gartania.share.base.ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import de.gartania.share.base.R

@Preview
@Composable
fun PreviewCameraOffMark() {
    SomethingWentWrongImage(modifier = Modifier.fillMaxSize())
}

@Composable
fun SomethingWentWrongImage(modifier: Modifier = Modifier) {
    // A null contentDescription marks the image as decorative, so accessibility services announce
    // nothing for it.
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_something_went_wrong_dark),
        contentDescription = null,
        alignment = Alignment.Center
    )
}

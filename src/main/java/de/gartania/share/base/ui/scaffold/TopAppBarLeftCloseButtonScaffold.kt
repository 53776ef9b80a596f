/*
 * Wraps a Material Scaffold so that its top bar, built by TopAppBarLeftButton with the ic_cancel_x
 * drawable and a white title, sits on the same primary dark color as the body. Two previews render
 * it in phone and tablet form.
 */
package de.gartania.share.base.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.gartania.share.base.R
import de.gartania.share.base.ui.topbar.TopAppBarLeftButton

/**
 * A scaffold that shows a top app bar with a close button on the left, using the primary dark color resource
 */

@Preview
@Composable
fun PreviewTopAppBarLeftCloseButtonScaffoldMobile() {
    TopAppBarLeftCloseButtonScaffold(
        title = "PreviewTopAppBarLeftClose",
    )
}

@Preview
@Composable
fun PreviewTopAppBarLeftCloseButtonScaffoldTablet() {
    // Same preview with isTablet set; the flag is only passed on to TopAppBarLeftButton.
    TopAppBarLeftCloseButtonScaffold(
        title = "PreviewTopAppBarLeftCloseButtonScaffold",
        isTablet = true
    )
}

@Composable
fun TopAppBarLeftCloseButtonScaffold(
    isTablet: Boolean = false,
    title: String,
    onClickCloseButton: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit = {}
) {
    // Bar and body both use primaries_primary_dark, and zero elevation and zero padding leave no
    // shadow or gap between them. onClickCloseButton defaults to a no-op and content to an empty
    // body, so only title must be given.
    Scaffold(
        topBar = {
            TopAppBarLeftButton(
                isTablet = isTablet,
                elevation = 0.dp,
                contentPadding = PaddingValues(0.dp),
                id = R.drawable.ic_cancel_x,
                title = title,
                titleColor = Color.White,
                backgroundColor = colorResource(id = R.color.primaries_primary_dark),
                onClickCloseButton = onClickCloseButton
            )
        },
        content = content,
        backgroundColor = colorResource(id = R.color.primaries_primary_dark)
    )
}

/*
 * Draws a given painter in a fixed 22 by 40 dp box. PasswordVisibilityButtonContent uses it as its
 * IconButton content.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Icon for the password visibility button.
 */
class PasswordVisibilityIcon(private val image: Painter) {
    @Composable
    operator fun invoke() {
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .size(width = 22.dp, height = 40.dp),
            alignment = Alignment.TopCenter,
        )
    }
}

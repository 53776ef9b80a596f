package de.gartania.share.base.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import de.gartania.share.base.R

/**
 * Scaffold implementation without an automatically created top app bar.
 *
 * This scaffold provides the basic material design visual layout structure.
 */
@Composable
fun NoTopAppBarScaffold(
    backgroundColor: Color = colorResource(R.color.primaries_primary_dark),
    content: @Composable (PaddingValues) -> Unit = {}
) {
    // No topBar is passed, so the material Scaffold leaves the top slot empty. The content lambda
    // gets the inner padding and has to apply it itself.
    Scaffold(
        backgroundColor = backgroundColor,
        content = content
    )
}

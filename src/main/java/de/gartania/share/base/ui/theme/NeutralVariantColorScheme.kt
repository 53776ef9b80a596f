/*
 * Holds four resolved colors for variant surfaces, their content and outlines.
 */
package de.gartania.share.base.ui.theme

import androidx.compose.ui.graphics.Color

class NeutralVariantColorScheme(
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val outline: Color,
    val outlineVariant: Color,
): ColorScheme

/*
 * Holds four resolved neutral colors for backgrounds, surfaces and their content.
 */
package de.gartania.share.base.ui.theme

import androidx.compose.ui.graphics.Color

class NeutralColorScheme(
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
): ColorScheme

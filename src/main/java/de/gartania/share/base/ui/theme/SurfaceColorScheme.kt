/*
 * Holds five resolved surface colors; both the plain and tinted surface producers return it.
 */
package de.gartania.share.base.ui.theme

import androidx.compose.ui.graphics.Color

class SurfaceColorScheme(
    val surface1: Color,
    val surface2: Color,
    val surface3: Color,
    val surface4: Color,
    val surface5: Color,
): ColorScheme

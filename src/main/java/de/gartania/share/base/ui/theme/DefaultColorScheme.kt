/*
 * Holds one palette's five resolved colors; every named palette producer returns this type.
 */
package de.gartania.share.base.ui.theme

import androidx.compose.ui.graphics.Color

class DefaultColorScheme(
    val prominent: Color,
    val onProminent: Color,
    val subtle: Color,
    val onSubtle: Color,
    val onNeutralBackground: Color,
): ColorScheme

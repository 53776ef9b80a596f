/*
 * Wraps content in a MaterialTheme whose Colors are assembled from the color schemes, together
 * with ShareTypography and ShareShapes from this package. Descendants read these values through
 * MaterialTheme, so call it at the root of a composable tree.
 */
package de.gartania.share.base.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * A new scheme instance is created for each role. Prominent maps to a main color, subtle to its
 * variant, and the red scheme's prominent becomes error.
 */
@Composable
fun ShareTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The color schemes are always built with their default mode; darkTheme only drives isLight.
    MaterialTheme(
        colors = Colors(
            primary = PrimaryColorScheme().prominent,
            primaryVariant = PrimaryColorScheme().subtle,
            secondary = SecondaryColorScheme().prominent,
            secondaryVariant = SecondaryColorScheme().subtle,
            background = NeutralColorScheme().background,
            surface = NeutralColorScheme().surface,
            error = RedColorScheme().prominent,
            onPrimary = PrimaryColorScheme().onProminent,
            onSecondary = SecondaryColorScheme().onProminent,
            onBackground = NeutralColorScheme().onBackground,
            onSurface = NeutralColorScheme().onSurface,
            onError = RedColorScheme().onProminent,
            isLight = !darkTheme
        ),
        typography = ShareTypography,
        shapes = ShareShapes,
        content = content
    )
}

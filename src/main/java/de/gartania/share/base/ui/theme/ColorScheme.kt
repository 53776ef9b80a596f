/*
 * Turns Android color resources into Compose theme color groups, each with a light and a dark
 * variant. Each public composable builds both variants by passing resource ids to a private helper
 * that has the same name as the target class. That helper resolves each id with colorResource, and
 * DarkAndLightModeColorSchemeSwitcher then returns one of the two variants based on darkTheme. The
 * darkTheme argument defaults to the system setting, so callers can force either mode. The four
 * group classes share the sealed ColorScheme type, which lets one generic switcher serve every
 * group.
 */
package de.gartania.share.base.ui.theme

import androidx.annotation.ColorRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import de.gartania.share.base.R

/**
 * Marker supertype for the four color group classes. Because it is sealed, its implementations
 * must stay in this module and package, and the switcher's type bound relies on it.
 */
sealed interface ColorScheme

/**
 * Both DefaultColorScheme arguments are evaluated before the switcher runs, so each call resolves
 * all ten color resources, light and dark, and discards five. Example: with darkTheme = true the
 * result's prominent is the color behind R.color.primary_dark_mode_prominent; with false it is
 * primary_light_mode_prominent. Omitting darkTheme reads isSystemInDarkTheme during composition,
 * so the result follows the current configuration's night mode.
 */
@Composable
fun PrimaryColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.primary_light_mode_prominent,
        onProminent = R.color.primary_light_mode_on_prominent,
        subtle = R.color.primary_light_mode_subtle,
        onSubtle = R.color.primary_light_mode_on_subtle,
        onNeutralBackground = R.color.primary_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.primary_dark_mode_prominent,
        onProminent = R.color.primary_dark_mode_on_prominent,
        subtle = R.color.primary_dark_mode_subtle,
        onSubtle = R.color.primary_dark_mode_on_subtle,
        onNeutralBackground = R.color.primary_dark_mode_on_neutral_background,
    ),
)

/**
 * Built the same way as PrimaryColorScheme, over the secondary_ resources. Each of the five roles
 * takes one light id and one dark id, so adding a role means adding it to both sets and to the
 * private DefaultColorScheme helper.
 */
@Composable
fun SecondaryColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.secondary_light_mode_prominent,
        onProminent = R.color.secondary_light_mode_on_prominent,
        subtle = R.color.secondary_light_mode_subtle,
        onSubtle = R.color.secondary_light_mode_on_subtle,
        onNeutralBackground = R.color.secondary_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.secondary_dark_mode_prominent,
        onProminent = R.color.secondary_dark_mode_on_prominent,
        subtle = R.color.secondary_dark_mode_subtle,
        onSubtle = R.color.secondary_dark_mode_on_subtle,
        onNeutralBackground = R.color.secondary_dark_mode_on_neutral_background,
    ),
)


/**
 * Red palette. Like the other DefaultColorScheme producers, it builds a new object on every call.
 * The scheme classes are plain classes without equals, so two calls return objects that compare
 * unequal even when their colors are identical.
 */
@Composable
fun RedColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.red_light_mode_prominent,
        onProminent = R.color.red_light_mode_on_prominent,
        subtle = R.color.red_light_mode_subtle,
        onSubtle = R.color.red_light_mode_on_subtle,
        onNeutralBackground = R.color.red_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.red_dark_mode_prominent,
        onProminent = R.color.red_dark_mode_on_prominent,
        subtle = R.color.red_dark_mode_subtle,
        onSubtle = R.color.red_dark_mode_on_subtle,
        onNeutralBackground = R.color.red_dark_mode_on_neutral_background,
    ),
)

/**
 * Green palette. Its light and dark ids differ only in the light_mode or dark_mode part of their
 * names, the convention every DefaultColorScheme producer here follows.
 */
@Composable
fun GreenColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.green_light_mode_prominent,
        onProminent = R.color.green_light_mode_on_prominent,
        subtle = R.color.green_light_mode_subtle,
        onSubtle = R.color.green_light_mode_on_subtle,
        onNeutralBackground = R.color.green_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.green_dark_mode_prominent,
        onProminent = R.color.green_dark_mode_on_prominent,
        subtle = R.color.green_dark_mode_subtle,
        onSubtle = R.color.green_dark_mode_on_subtle,
        onNeutralBackground = R.color.green_dark_mode_on_neutral_background,
    ),
)

/**
 * Orange palette. Its result has the same five roles as the others, so callers can swap in any
 * other DefaultColorScheme producer without changing how they read colors.
 */
@Composable
fun OrangeColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.orange_light_mode_prominent,
        onProminent = R.color.orange_light_mode_on_prominent,
        subtle = R.color.orange_light_mode_subtle,
        onSubtle = R.color.orange_light_mode_on_subtle,
        onNeutralBackground = R.color.orange_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.orange_dark_mode_prominent,
        onProminent = R.color.orange_dark_mode_on_prominent,
        subtle = R.color.orange_dark_mode_subtle,
        onSubtle = R.color.orange_dark_mode_on_subtle,
        onNeutralBackground = R.color.orange_dark_mode_on_neutral_background,
    ),
)

/**
 * Purple palette, built the same way: five light ids, five dark ids, and one pick by darkTheme.
 */
@Composable
fun PurpleColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.purple_light_mode_prominent,
        onProminent = R.color.purple_light_mode_on_prominent,
        subtle = R.color.purple_light_mode_subtle,
        onSubtle = R.color.purple_light_mode_on_subtle,
        onNeutralBackground = R.color.purple_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.purple_dark_mode_prominent,
        onProminent = R.color.purple_dark_mode_on_prominent,
        subtle = R.color.purple_dark_mode_subtle,
        onSubtle = R.color.purple_dark_mode_on_subtle,
        onNeutralBackground = R.color.purple_dark_mode_on_neutral_background,
    ),
)

/**
 * Blue palette. Passing darkTheme explicitly, for example false, fixes the light colors regardless
 * of the device setting.
 */
@Composable
fun BlueColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.blue_light_mode_prominent,
        onProminent = R.color.blue_light_mode_on_prominent,
        subtle = R.color.blue_light_mode_subtle,
        onSubtle = R.color.blue_light_mode_on_subtle,
        onNeutralBackground = R.color.blue_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.blue_dark_mode_prominent,
        onProminent = R.color.blue_dark_mode_on_prominent,
        subtle = R.color.blue_dark_mode_subtle,
        onSubtle = R.color.blue_dark_mode_on_subtle,
        onNeutralBackground = R.color.blue_dark_mode_on_neutral_background,
    ),
)

/**
 * Gray palette. Gray is just another DefaultColorScheme here; the background and surface roles
 * live in NeutralColorScheme instead.
 */
@Composable
fun GrayColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): DefaultColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.gray_light_mode_prominent,
        onProminent = R.color.gray_light_mode_on_prominent,
        subtle = R.color.gray_light_mode_subtle,
        onSubtle = R.color.gray_light_mode_on_subtle,
        onNeutralBackground = R.color.gray_light_mode_on_neutral_background,
    ),
    darkModeColorScheme =
    DefaultColorScheme(
        prominent = R.color.gray_dark_mode_prominent,
        onProminent = R.color.gray_dark_mode_on_prominent,
        subtle = R.color.gray_dark_mode_subtle,
        onSubtle = R.color.gray_dark_mode_on_subtle,
        onNeutralBackground = R.color.gray_dark_mode_on_neutral_background,
    ),
)

/**
 * Returns the five-step surface set for the chosen mode. Its resource names end in surface1 to
 * surface5, with no underscore before the digit, unlike the tinted set below, so the two sets
 * cannot share one name pattern.
 */
@Composable
fun SurfacesColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): SurfaceColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    SurfaceColorScheme(
        surface1 = R.color.surfaces_light_mode_surface1,
        surface2 = R.color.surfaces_light_mode_surface2,
        surface3 = R.color.surfaces_light_mode_surface3,
        surface4 = R.color.surfaces_light_mode_surface4,
        surface5 = R.color.surfaces_light_mode_surface5,
    ),
    darkModeColorScheme =
    SurfaceColorScheme(
        surface1 = R.color.surfaces_dark_mode_surface1,
        surface2 = R.color.surfaces_dark_mode_surface2,
        surface3 = R.color.surfaces_dark_mode_surface3,
        surface4 = R.color.surfaces_dark_mode_surface4,
        surface5 = R.color.surfaces_dark_mode_surface5,
    ),
)

/**
 * Returns the same SurfaceColorScheme type as SurfacesColorScheme, but drawn from the
 * surfaces_tinted_ resources, whose names end in surface_1 to surface_5. Either result can be
 * passed wherever a SurfaceColorScheme is expected.
 */
@Composable
fun SurfacesTintedColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): SurfaceColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    SurfaceColorScheme(
        surface1 = R.color.surfaces_tinted_light_mode_surface_1,
        surface2 = R.color.surfaces_tinted_light_mode_surface_2,
        surface3 = R.color.surfaces_tinted_light_mode_surface_3,
        surface4 = R.color.surfaces_tinted_light_mode_surface_4,
        surface5 = R.color.surfaces_tinted_light_mode_surface_5,
    ),
    darkModeColorScheme =
    SurfaceColorScheme(
        surface1 = R.color.surfaces_tinted_dark_mode_surface_1,
        surface2 = R.color.surfaces_tinted_dark_mode_surface_2,
        surface3 = R.color.surfaces_tinted_dark_mode_surface_3,
        surface4 = R.color.surfaces_tinted_dark_mode_surface_4,
        surface5 = R.color.surfaces_tinted_dark_mode_surface_5,
    ),
)

/**
 * Four-role neutral set: background, surface and the colors drawn on each. This function shares
 * its name with the class and the private helper, and Kotlin picks among them by parameter types:
 * no arguments or a Boolean reach this function, Int ids reach the helper, and Color values reach
 * the constructor.
 */
@Composable
fun NeutralColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): NeutralColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    NeutralColorScheme(
        background = R.color.neutral_light_mode_background,
        onBackground = R.color.neutral_light_mode_on_background,
        surface = R.color.neutral_light_mode_surface,
        onSurface = R.color.neutral_light_mode_on_surface,
    ),
    darkModeColorScheme =
    NeutralColorScheme(
        background = R.color.neutral_dark_mode_background,
        onBackground = R.color.neutral_dark_mode_on_background,
        surface = R.color.neutral_dark_mode_surface,
        onSurface = R.color.neutral_dark_mode_on_surface,
    ),
)

/**
 * Neutral-variant set for variant surfaces and outlines, selected by darkTheme in the same way.
 * Its name overlap with the class and helper resolves as it does for NeutralColorScheme.
 */
@Composable
fun NeutralVariantColorScheme(
    darkTheme: Boolean = isSystemInDarkTheme()
): NeutralVariantColorScheme = DarkAndLightModeColorSchemeSwitcher(
    darkTheme = darkTheme,
    lightModeColorScheme =
    NeutralVariantColorScheme(
        surfaceVariant = R.color.neutral_variant_light_mode_surface_variant,
        onSurfaceVariant = R.color.neutral_variant_light_mode_on_surface_variant,
        outline = R.color.neutral_variant_light_mode_outline,
        outlineVariant = R.color.neutral_variant_light_mode_outline_variant,
    ),
    darkModeColorScheme =
    NeutralVariantColorScheme(
        surfaceVariant = R.color.neutral_variant_dark_mode_surface_variant,
        onSurfaceVariant = R.color.neutral_variant_dark_mode_on_surface_variant,
        outline = R.color.neutral_variant_dark_mode_outline,
        outlineVariant = R.color.neutral_variant_dark_mode_outline_variant,
    ),
)

@Composable
private fun DefaultColorScheme(
    @ColorRes prominent: Int,
    @ColorRes onProminent: Int,
    @ColorRes subtle: Int,
    @ColorRes onSubtle: Int,
    @ColorRes onNeutralBackground: Int,
) = DefaultColorScheme(
    prominent = colorResource(prominent),
    onProminent = colorResource(onProminent),
    subtle = colorResource(subtle),
    onSubtle = colorResource(onSubtle),
    onNeutralBackground = colorResource(onNeutralBackground),
)

/**
 * Resolves the surface ids. Named arguments send each id to the field with the same number, so
 * surface1 to surface5 keep their order as given by the caller.
 */
@Composable
private fun SurfaceColorScheme(
    @ColorRes surface1: Int,
    @ColorRes surface2: Int,
    @ColorRes surface3: Int,
    @ColorRes surface4: Int,
    @ColorRes surface5: Int,
) = SurfaceColorScheme(
    surface1 = colorResource(surface1),
    surface2 = colorResource(surface2),
    surface3 = colorResource(surface3),
    surface4 = colorResource(surface4),
    surface5 = colorResource(surface5),
)

/**
 * Resolves the four neutral ids. Like the other helpers it is private, so code outside this file
 * can only get a scheme through the mode-aware public producers.
 */
@Composable
private fun NeutralColorScheme(
    @ColorRes background: Int,
    @ColorRes onBackground: Int,
    @ColorRes surface: Int,
    @ColorRes onSurface: Int,
) = NeutralColorScheme(
    background = colorResource(background),
    onBackground = colorResource(onBackground),
    surface = colorResource(surface),
    onSurface = colorResource(onSurface),
)

/**
 * Resolves the four neutral-variant ids into Colors and builds the class. Named arguments keep
 * each id tied to its role.
 */
@Composable
private fun NeutralVariantColorScheme(
    @ColorRes surfaceVariant: Int,
    @ColorRes onSurfaceVariant: Int,
    @ColorRes outline: Int,
    @ColorRes outlineVariant: Int,
) = NeutralVariantColorScheme(
    surfaceVariant = colorResource(surfaceVariant),
    onSurfaceVariant = colorResource(onSurfaceVariant),
    outline = colorResource(outline),
    outlineVariant = colorResource(outlineVariant),
)

/**
 * Generic pick between two already built schemes of the same ColorScheme subtype. It does no
 * resource work itself and returns the dark scheme only when darkTheme is true. Mixing two
 * different subtypes, such as a DefaultColorScheme and a SurfaceColorScheme, would not compile
 * against the callers' declared return types.
 */
@Composable
private fun <T : ColorScheme> DarkAndLightModeColorSchemeSwitcher(
    darkTheme: Boolean,
    lightModeColorScheme: T,
    darkModeColorScheme: T,
): T = if (darkTheme) darkModeColorScheme else lightModeColorScheme

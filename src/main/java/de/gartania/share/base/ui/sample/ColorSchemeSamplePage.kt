/*
 * Builds a preview screen that lays out the app's color schemes side by side, so each color role
 * can be checked in light and dark mode. ColorSchemeSamplePage holds the only state, a dark-mode
 * flag toggled by a switch, and passes its value to the one-argument ColorSchemeSampleView. That
 * view builds a horizontally scrolling row with one column per scheme. Each column goes through
 * the four-argument ColorSchemeSampleView, which prints two titles and then picks a sample
 * composable by the scheme's runtime type. The sample composables stack ColorSchemeSampleBox
 * entries, each filling a box with one role color and writing the role's name in a contrasting
 * color.
 */
package de.gartania.share.base.ui.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.gartania.share.base.ui.button.TextSimpleButton
import de.gartania.share.base.ui.theme.BlueColorScheme
import de.gartania.share.base.ui.theme.ColorScheme
import de.gartania.share.base.ui.theme.DefaultColorScheme
import de.gartania.share.base.ui.theme.GrayColorScheme
import de.gartania.share.base.ui.theme.GreenColorScheme
import de.gartania.share.base.ui.theme.NeutralColorScheme
import de.gartania.share.base.ui.theme.NeutralVariantColorScheme
import de.gartania.share.base.ui.theme.OrangeColorScheme
import de.gartania.share.base.ui.theme.PrimaryColorScheme
import de.gartania.share.base.ui.theme.PurpleColorScheme
import de.gartania.share.base.ui.theme.RedColorScheme
import de.gartania.share.base.ui.theme.SecondaryColorScheme
import de.gartania.share.base.ui.theme.SurfaceColorScheme
import de.gartania.share.base.ui.theme.SurfacesColorScheme
import de.gartania.share.base.ui.theme.SurfacesTintedColorScheme

/**
 * Entry screen that owns the dark-mode flag and rebuilds every color from it on each
 * recomposition, because all schemes below are constructed from the flag's current value rather
 * than stored.
 */
@Composable
fun ColorSchemeSamplePage() {
    // remember keeps the flag across recompositions, and reading .value below subscribes these
    // composables to it, so toggling the flag redraws the whole page.
    val isDarkMode = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.background(NeutralColorScheme(isDarkMode.value).background),
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
        ) {
            // The label uses the neutral onBackground color so it stays readable on the column's
            // neutral background in both modes.
            Text(
                text = "Dark mode",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = NeutralColorScheme(isDarkMode.value).onBackground,
                style = MaterialTheme.typography.h6
            )
            // The callback ignores the value Switch passes and negates the current flag instead;
            // for this single switch both give the same result.
            Switch(
                modifier = Modifier.wrapContentSize(),
                checked = isDarkMode.value,
                onCheckedChange = { isDarkMode.value = !isDarkMode.value }
            )
        }
        // Only the flag is handed down, and the sample view derives every scheme from it itself.
        ColorSchemeSampleView(
            isDarkMode = isDarkMode.value
        )
    }
}

/**
 * Shows the five roles of a DefaultColorScheme top to bottom, each weighted 1f so the column
 * splits its height evenly among them.
 */
@Composable
private fun DefaultColorSchemeSample(
    modifier: Modifier = Modifier,
    scheme: DefaultColorScheme
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Each role and its on-role appear twice with the colors swapped, e.g. prominent with
        // onProminent text and then onProminent with prominent text, so the contrast pair can be
        // checked both ways.
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.prominent,
            name = "prominent",
            textColor = scheme.onProminent,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.onProminent,
            name = "onProminent",
            textColor = scheme.prominent,
        )

        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.subtle,
            name = "subtle",
            textColor = scheme.onSubtle,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.onSubtle,
            name = "onSubtle",
            textColor = scheme.subtle,
        )
        // NeutralColorScheme() is called without the flag, so this label takes the constructor's
        // default and does not follow the dark-mode switch, unlike the box color.
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.onNeutralBackground,
            name = "onNeutralBackground",
            textColor = NeutralColorScheme().background,
        )
    }
}

/**
 * Uses the same swapped-pair pattern for the four neutral roles: background with onBackground, and
 * surface with onSurface.
 */
@Composable
private fun NeutralColorSchemeSample(
    modifier: Modifier = Modifier,
    scheme: NeutralColorScheme,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.background,
            name = "background",
            textColor = scheme.onBackground,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.onBackground,
            name = "onBackground",
            textColor = scheme.background,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surface,
            name = "surface",
            textColor = scheme.onSurface,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.onSurface,
            name = "onSurface",
            textColor = scheme.surface,
        )
    }
}

/**
 * Shows four neutral-variant roles; outline and outlineVariant have no on-role here, so each uses
 * the other as its text color.
 */
@Composable
private fun NeutralVariantSchemeSample(
    modifier: Modifier = Modifier,
    scheme: NeutralVariantColorScheme,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surfaceVariant,
            name = "surfaceVariant",
            textColor = scheme.onSurfaceVariant,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.onSurfaceVariant,
            name = "onSurfaceVariant",
            textColor = scheme.surfaceVariant,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.outline,
            name = "outline",
            textColor = scheme.outlineVariant,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.outlineVariant,
            name = "outlineVariant",
            textColor = scheme.outline,
        )
    }
}

/**
 * Design-time preview that renders the page in its initial state, with the flag false.
 */
@Preview
@Composable
fun PreviewColorSchemeSamplePage() {
    ColorSchemeSamplePage()
}

/**
 * Shows five surface levels, all labelled with PrimaryColorScheme().prominent built from its
 * default constructor argument, so the text color is the same for every level and does not depend
 * on the dark-mode flag.
 */
@Composable
private fun SurfaceColorSchemeSample(
    modifier: Modifier = Modifier,
    scheme: SurfaceColorScheme,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surface1,
            name = "surface1",
            textColor = PrimaryColorScheme().prominent,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surface2,
            name = "surface2",
            textColor = PrimaryColorScheme().prominent,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surface3,
            name = "surface3",
            textColor = PrimaryColorScheme().prominent,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surface4,
            name = "surface4",
            textColor = PrimaryColorScheme().prominent,
        )
        ColorSchemeSampleBox(
            modifier = Modifier.Companion.weight(1f),
            backgroundColor = scheme.surface5,
            name = "surface5",
            textColor = PrimaryColorScheme().prominent,
        )
    }
}

/**
 * Renders one 300dp-wide column with two centred titles, followed by a role stack chosen by the
 * scheme's runtime type.
 */
@Composable
internal fun ColorSchemeSampleView(
    isDarkMode: Boolean,
    colorSchemeTypeName: String,
    colorSchemeName: String,
    scheme: ColorScheme
) {
    Column(
        modifier = Modifier.width(300.dp)
    ) {
        // Category title such as "[Neutral]", taken from the caller's string and not from the
        // scheme.
        Text(
            text = colorSchemeTypeName,
            modifier = Modifier.padding(10.dp).align(Alignment.Companion.CenterHorizontally),
            color = NeutralColorScheme(isDarkMode).onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // The scheme name is colored with the primary scheme's onNeutralBackground for the current
        // mode, which sets it off from the neutral-colored category title above.
        Text(
            text = colorSchemeName,
            modifier = Modifier.padding(10.dp).align(Alignment.Companion.CenterHorizontally),
            color = PrimaryColorScheme(isDarkMode).onNeutralBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
        // Branches are tested in order and the first matching type wins, so a scheme that
        // implements more than one of these types gets the earlier sample; a scheme of none of
        // them falls to else and shows only the two titles.
        when (scheme) {
            is DefaultColorScheme -> DefaultColorSchemeSample(
                scheme = scheme
            )

            is NeutralColorScheme -> NeutralColorSchemeSample(
                scheme = scheme
            )

            is NeutralVariantColorScheme -> NeutralVariantSchemeSample(
                scheme = scheme
            )

            is SurfaceColorScheme -> SurfaceColorSchemeSample(
                scheme = scheme
            )

            else -> {}
        }
    }
}

/**
 * Public overload that builds the scrolling row of all sample columns; calls with only isDarkMode
 * resolve to it rather than to the internal four-argument overload.
 */
@Composable
fun ColorSchemeSampleView(isDarkMode: Boolean) {
    // The width is the configuration's screen width in dp, so the row spans the screen and scrolls
    // horizontally through the 300dp columns, composing only the items near the visible area.
    LazyRow(
        modifier = Modifier
            .width(LocalConfiguration.current.screenWidthDp.dp)
            .fillMaxHeight()
            .background(NeutralColorScheme(isDarkMode).background)
    ) {
        // An item with an empty body, so it lays out no content ahead of the first column.
        item {
        }
        // Each item builds a fresh scheme from the flag, and the titles are literals, so renaming
        // a scheme class does not change what is shown.
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Neutral]",
                colorSchemeName = "Neutral",
                scheme = NeutralColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Neutral]",
                colorSchemeName = "NeutralVariant",
                scheme = NeutralVariantColorScheme(isDarkMode),
            )
        }
        // Whether this column gets role boxes depends on which type branch in the four-argument
        // view matches SurfacesColorScheme at runtime.
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Neutral]",
                colorSchemeName = "Surfaces",
                scheme = SurfacesColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Neutral]",
                colorSchemeName = "SurfacesTinted",
                scheme = SurfacesTintedColorScheme(isDarkMode),
            )
        }

        // Corporate group with the primary and secondary schemes.
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Corporate]",
                colorSchemeName = "Primary",
                scheme = PrimaryColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Corporate]",
                colorSchemeName = "Secondary",
                scheme = SecondaryColorScheme(isDarkMode),
            )
        }

        // Semantic group with six hue schemes in the fixed order Gray, Purple, Blue, Red, Orange,
        // Green; reordering these items reorders the columns.
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Semantic]",
                colorSchemeName = "Gray",
                scheme = GrayColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Semantic]",
                colorSchemeName = "Purple",
                scheme = PurpleColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Semantic]",
                colorSchemeName = "Blue",
                scheme = BlueColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Semantic]",
                colorSchemeName = "Red",
                scheme = RedColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Semantic]",
                colorSchemeName = "Orange",
                scheme = OrangeColorScheme(isDarkMode),
            )
        }
        item {
            ColorSchemeSampleView(
                isDarkMode = isDarkMode,
                colorSchemeTypeName = "[Semantic]",
                colorSchemeName = "Green",
                scheme = GreenColorScheme(isDarkMode),
            )
        }
    }
}

/**
 * One role swatch. The caller's modifier (the column weight) comes first in the chain, then 5dp
 * padding, full width and a 5dp shadow, so the shadow is drawn inside the padded gap between
 * swatches.
 */
@Composable
private fun ColorSchemeSampleBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    name: String,
    textColor: Color
) {
    // Drawn through TextSimpleButton with an empty onClick, so tapping a swatch does nothing.
    TextSimpleButton(
        modifier = modifier.padding(5.dp).fillMaxWidth().shadow(5.dp),
        backgroundColor = backgroundColor,
        text = name,
        textColor = textColor,
        onClick = {},
    )
}

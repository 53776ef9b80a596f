/*
 * Renders a short message as a row with a tinted icon on the left and the text beside it. It
 * serves two fixed messages, poor internet connection and firewall restrictions. Each message has
 * a Boolean entry point that turns a tablet flag into icon size, font size, weight and string
 * resource. That entry point passes these to a fully parameterised overload, which adds the
 * message's drawable and calls IconText. The preview functions render each message at phone and
 * tablet settings.
 */
package de.gartania.share.base.ui.text

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.gartania.share.base.R

@Composable
@Preview
fun PreviewPoorInternetConnectionIconText() {
    // The Boolean second argument selects the isTablet overload rather than the one taking a Dp.
    PoorInternetConnectionIconText(Modifier.fillMaxSize(), false)
}

@Composable
@Preview
fun PreviewPoorInternetConnectionIconTextTablet() {
    PoorInternetConnectionIconText(Modifier.fillMaxSize(), true)
}


@Composable
@Preview
fun PreviewFirewallRestrictionsIconText() {
    FirewallRestrictionsIconText(Modifier.fillMaxSize(), false)
}

@Composable
@Preview
fun PreviewFirewallRestrictionsIconTextTablet() {
    FirewallRestrictionsIconText(Modifier.fillMaxSize(), true)
}

@Composable
fun PoorInternetConnectionIconText(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false
) {
    // The tablet flag picks every size and style at once. For example, true gives a 25.dp icon,
    // 20.sp bold text and the tablet string, while false gives 20.dp, 14.sp and normal weight.
    val iconSize = if(isTablet) 25 else 20
    val textId =
        if(isTablet)
            R.string.nonrecoverable_content_internet_tablet
        else
            R.string.nonrecoverable_content_internet

    val textFontSize = if(isTablet) 20 else 14
    val textFontWeight = if(isTablet) FontWeight.Bold else FontWeight.Normal

    // The arguments are positional, and the Dp in second place routes this call to the explicit
    // overload instead of recursing into this one.
    PoorInternetConnectionIconText(
        modifier, iconSize.dp, textId,
        textFontSize.sp, textFontWeight
    )
}

/**
 * Callers can set sizes and text here directly, but the icon is always the no-connection drawable.
 */
@Composable
fun PoorInternetConnectionIconText(
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
    textResId: Int = R.string.nonrecoverable_content_internet,
    textFontSize: TextUnit = 14.sp,
    textFontWeight: FontWeight  = FontWeight.Normal
) {
    IconText(
        modifier = modifier,
        iconResID = R.drawable.ic_no_connection,
        iconSize = iconSize,
        textResId = textResId,
        textFontSize = textFontSize,
        textFontWeight = textFontWeight
    )
}

@Composable
fun FirewallRestrictionsIconText(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false
) {
    val iconSize = if(isTablet) 25 else 20
    val textId =
        if(isTablet)
            R.string.nonrecoverable_content_firewall_tablet
        else
            R.string.nonrecoverable_content_firewall

    val textFontSize = if(isTablet) 20 else 14
    val textFontWeight = if(isTablet) FontWeight.Bold else FontWeight.Normal

    // As in the internet variant, the Dp second argument resolves to the explicit overload below.
    FirewallRestrictionsIconText(
        modifier, iconSize.dp, textId,
        textFontSize.sp, textFontWeight
    )
}

/**
 * Fixes the shield drawable as the icon, while text and sizing stay configurable.
 */
@Composable
fun FirewallRestrictionsIconText(
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
    textResId: Int = R.string.nonrecoverable_content_firewall,
    textFontSize: TextUnit = 14.sp,
    textFontWeight: FontWeight  = FontWeight.Normal
) {
    IconText(
        modifier = modifier,
        iconResID = R.drawable.ic_shield,
        iconSize = iconSize,
        textResId = textResId,
        textFontSize = textFontSize,
        textFontWeight = textFontWeight
    )
}

/**
 * The tint is a colour resource id, resolved during composition. A textColor of Color.Unspecified
 * leaves the colour to Text's default style.
 */
@Composable
fun IconText(
    modifier: Modifier = Modifier,
    iconResID: Int = R.drawable.ic_no_connection,
    @ColorRes iconTintColorResId: Int = R.color.shareColorPrimary,
    iconSize: Dp = 20.dp,
    textResId: Int = R.string.nonrecoverable_content_internet,
    textFontWeight: FontWeight  = FontWeight.Normal,
    textColor: Color  = Color.Unspecified,
    textFontSize: TextUnit = 14.sp,
    textMaxLines: Int = 2
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // widthIn only caps the icon's width at iconSize, so a narrower drawable keeps its own
        // width.
        Icon(
            modifier = Modifier
                .widthIn(max = iconSize)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = iconResID),
            contentDescription = null,
            tint = colorResource(id = iconTintColorResId)
        )
        // The icon and text are always separated by a fixed 15.dp gap, whatever iconSize is.
        Spacer(modifier = Modifier.width(15.dp))
        // weight(1f) gives the text all width left after the icon and gap, so a long string is cut
        // with an ellipsis instead of pushing the icon out.
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .weight(1.0f)
                .align(Alignment.CenterVertically),
            text = stringResource(id = textResId),
            color = textColor,
            fontSize = textFontSize,
            fontWeight = textFontWeight,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = textMaxLines
        )
    }
}

/*
 * Holds four shared row-scoped labels, each drawn centered in the primary color and uppercased
 * after the string lookup. Three show the imprint headline string at fixed sizes, and the fourth
 * shows the continue-with-account string at the medium font dimension.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import de.gartania.share.mobile.R

internal object ComposableSingletonsSsoGuestLandingPageFragmentKt {

    /**
     * Fixed at 14sp, one step smaller than lambda2 and lambda3, which are otherwise identical to
     * it.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.main_activity_imprint_content_headline).uppercase(),
            color = colorResource(id = R.color.shareColorPrimary),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
            )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.main_activity_imprint_content_headline).uppercase(),
            color = colorResource(id = R.color.shareColorPrimary),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
            )
    }

    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.main_activity_imprint_content_headline).uppercase(),
            color = colorResource(id = R.color.shareColorPrimary),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
            )
    }

    /**
     * The medium font dimension's dp number is reused as sp. Unlike the fixed sizes above, this
     * label follows the resource value for the current configuration.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.continue_with_account).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            textAlign = TextAlign.Center
            )
    }
}

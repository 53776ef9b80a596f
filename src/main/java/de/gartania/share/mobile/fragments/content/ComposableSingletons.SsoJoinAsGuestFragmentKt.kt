/*
 * Holds shared composables: three row-scoped labels and two decorative 18 by 18 dp icons built
 * from the contact-textfield and company drawables. All three labels show the
 * continue-with-account string uppercased in the primary color. They read their resources during
 * composition, so a locale or configuration change yields new text and sizes on the next
 * recomposition.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import de.gartania.share.mobile.R

internal object ComposableSingletonsSsoJoinAsGuestFragmentKt {

    /**
     * lambda1 and lambda2 are identical and both use the medium font dimension; lambda3 differs
     * only in reading the large font dimension.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.continue_with_account).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color =  colorResource(id = R.color.shareColorPrimary),
            style = TextStyle()
            )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.continue_with_account).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color =  colorResource(id = R.color.shareColorPrimary),
            style = TextStyle()
            )
    }

    /**
     * The large font dimension's dp number becomes the sp size, so a 20dp resource gives 20sp
     * text.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.continue_with_account).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_large).value.sp,
            color =  colorResource(id = R.color.shareColorPrimary),
            style = TextStyle()
            )
    }

    /**
     * The null content description marks the icon as decorative; lambda5 repeats this layout with
     * the company drawable.
     */
    internal val lambda4: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_contact_textfield),
            contentDescription = null,
            alignment = Alignment.Center,
            modifier = Modifier.size(Dp(18.0F), Dp(18.0F))
            )
    }

    internal val lambda5: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_company),
            contentDescription = null,
            alignment = Alignment.Center,
            modifier = Modifier.size(Dp(18.0F), Dp(18.0F))
            )
    }
}

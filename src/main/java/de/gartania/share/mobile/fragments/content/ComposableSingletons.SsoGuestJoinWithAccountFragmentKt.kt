/*
 * Holds shared composables: three row-scoped labels and one fixed 18 by 18 dp mail icon. Each
 * label looks up a string resource and draws it in the primary color at the medium font size. The
 * labels read their resources during composition, so their text and size follow the current locale
 * and resource configuration.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import de.gartania.share.mobile.R

internal object ComposableSingletonsSsoGuestJoinWithAccountFragmentKt {

    /**
     * The string is uppercased after lookup. The medium font dimension is read as a dp value and
     * its raw number is reused as sp, so a 16dp resource gives 16sp text.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.switch_to_qr_login).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color =  colorResource(id = R.color.shareColorPrimary),
            style = TextStyle()
            )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.join_as_guest),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color =  colorResource(id = R.color.shareColorPrimary),
            style = TextStyle()
            )
    }

    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.main_activity_imprint_content_headline),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color =  colorResource(id = R.color.shareColorPrimary),
            style = TextStyle()
            )
    }

    /**
     * The content description is null, so accessibility services treat the icon as decorative.
     */
    internal val lambda4: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_mail),
            contentDescription = null,
            alignment = Alignment.Center,
            modifier = Modifier.size(Dp(18.0F), Dp(18.0F))
            )
    }
}

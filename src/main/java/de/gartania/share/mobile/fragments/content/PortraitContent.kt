// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo
import java.util.Locale

/**
 * Invoked as a composable, it resets the shared ConstraintLayoutScope, creates four refs,
 * constrains the logo, login block and two uppercase link texts, and calls onHelpersChanged only
 * if the scope's helpers hash differs afterwards. Either view model may be null; then its clicks
 * do nothing and the username is empty.
 */
class PortraitContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val authViewModel: AuthViewModel?,
    private val guestViewModel: GuestViewModel?
) {

    /**
     * The hash is read before reset() so that the later comparison spans the whole rebuild, reset
     * included, not just the constraints added below.
     */
    @Composable
    operator fun invoke() {
        // Remember the helpers hash code before composing the children
        val helpers = scope.helpersHashCode
        // Reset the constraint layout scope
        scope.reset()

        // Create refs for the composable components
        val (logo, block, switchText, accountButton) = scope.createRefs()

        with(scope) {
            // Logo composable with constraints
            Logo(Modifier.constrainAs(logo, PortraitHeaderConstraints)
                .fillMaxWidth(logoWidthFraction)
            )

            // JoinWithAccountPasswordBlock composable with constraints
            val username = authViewModel?.username?.value ?: ""
            // A null authViewModel or a null username value yields an empty string, so the block
            // always receives a non-null username.
            JoinWithAccountPasswordBlock(Modifier.constrainAs(block, PortraitLogoConstraints(logo)), false, username, authViewModel, guestViewModel)

            // Text composable for switching to QR login
            Text(
                text = stringResource(R.string.switch_to_qr_login).uppercase(Locale.ROOT),
                fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
                color = colorResource(R.color.shareColorPrimary),
                modifier = Modifier.constrainAs(switchText) {
                    // The switch text hangs off accountButton.top, not the parent, so it follows
                    // whichever text the branch below constrains as accountButton. Both branches
                    // pin that text 27dp above the parent bottom, so this text sits 12dp above it.
                    bottom.linkTo(accountButton.top, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.clickable {
                    guestViewModel?.navigateToLoginScanner()
                },
                style = TextStyle()
            )
            // Guest login link if guests are enabled, otherwise the imprint link
            if (authViewModel?.sessionManager?.staticSettings?.guestEnabled == true) {
                Text(
                    text = stringResource(R.string.continue_as_guest).uppercase(Locale.ROOT),
                    fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
                    color = colorResource(R.color.shareColorPrimary),
                    modifier = Modifier.constrainAs(accountButton) {
                        bottom.linkTo(parent.bottom, 27.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.clickable {
                        guestViewModel?.navigateToJoinAsGuest()
                    }
                )
            } else {
                Text(
                    text = stringResource(R.string.main_activity_imprint_content_headline).uppercase(Locale.ROOT),
                    fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
                    color = colorResource(R.color.shareColorPrimary),
                    modifier = Modifier.constrainAs(accountButton) {
                        bottom.linkTo(parent.bottom, 27.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.clickable {
                        authViewModel?.navigateToAbout()
                    },
                    textAlign = TextAlign.Center
                )
            }
        }

        // Read after every constrainAs call so that all helpers registered during this composition
        // count toward the hash.
        val helpersAfter = scope.helpersHashCode
        // Notify that helpers have changed
        if (helpersAfter != helpers) {
            // Skipped when the hash is unchanged, so recompositions that rebuild identical
            // constraints do not trigger the callback.
            this.onHelpersChanged()
        }
    }

    /**
     * Passed to fillMaxWidth as a fraction of the available width: a 1000px wide area gives a
     * 164px wide logo. It is initialized at construction, so it is set before invoke reads it.
     */
    private val logoWidthFraction = 0.164f

}

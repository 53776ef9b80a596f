// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.R

/**
 * Content of the landscape constraint layout: the join-with-account block, the switch-to-QR-login
 * button and a footer with either a guest button or the imprint link.
 *
 * @property scope The `ConstraintLayoutScope` used for constrainAs placements.
 * @property onHelpersChanged Called when the helpers hash code changed while composing the content.
 * @property block Constraint reference for the join-with-account block.
 * @property qrcodeButton Constraint reference for the login-scanner text button.
 * @property authViewModel Authentication view model for navigation events.
 * @property resetPasswordViewModel View model passed on to the join-with-account block.
 * @property accountButton Constraint reference for the footer action button/link.
 * @property guestViewModel Guest view model for scanner and guest navigation.
 */
internal class LandscapeConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val block: ConstrainedLayoutReference,
    private val qrcodeButton: ConstrainedLayoutReference,
    private val authViewModel: AuthViewModel?,
    private val resetPasswordViewModel: ResetPasswordViewModel?,
    private val accountButton: ConstrainedLayoutReference,
    private val guestViewModel: GuestViewModel?
) {

    @Composable
    operator fun invoke() {
        // The hash is read before reset so a change made by this pass's helpers can be detected at
        // the end.
        val previousHelpersHashCode = scope.helpersHashCode
        // Reset clears earlier references and helpers; without it each recomposition would stack
        // duplicate constraints.
        scope.reset()

        // Join-with-account block.
        val blockModifier = with(scope) {
            // Each child links to references of its neighbours, so all three must exist before
            // layout resolves, whatever the composition order.
            Modifier.constrainAs(block, LandscapeQrCodeButtonConstraints(qrcodeButton))
        }
        JoinWithAccountManuallyBlock(blockModifier, authViewModel, resetPasswordViewModel)

        // Switch-to-QR-login button.
        val loginScannerLabel = stringResource(R.string.switch_to_qr_login).uppercase()
        val loginFontSize = dimensionResource(R.dimen.font_size_medium).value.sp
        val loginColor = colorResource(R.color.shareColorPrimary)
        val loginStyle = TextStyle()
        val loginModifier = with(scope) {
            // The button sits between the block and the footer reference, which is bound in both
            // footer branches, so the link always resolves.
            Modifier.constrainAs(qrcodeButton) {
                start.linkTo(block.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        }
        Text(
            text = loginScannerLabel,
            modifier = loginModifier.clickable {
                // With no guest view model the text stays clickable but does nothing.
                guestViewModel?.navigateToLoginScanner()
            },
            color = loginColor,
            fontSize = loginFontSize,
            style = loginStyle
        )

        // Footer: guest button when guest login is enabled, otherwise the imprint link.
        val guestEnabled = authViewModel?.sessionManager?.staticSettings?.guestEnabled ?: false
        // A missing view model, session manager or settings counts as guest login disabled, so the
        // imprint link shows.
        if (guestEnabled) {
            val guestLabel = stringResource(R.string.continue_as_guest).uppercase()
            val guestFontSize = dimensionResource(R.dimen.font_size_medium).value.sp
            val guestColor = colorResource(R.color.shareColorPrimary)
            val guestStyle = TextStyle()
            val guestModifier = with(scope) {
                // The guest and imprint texts share the accountButton reference; only one branch
                // composes, so it is never constrained twice.
                Modifier.constrainAs(accountButton, LandscapeGuestButtonConstraints(qrcodeButton))
            }
            Text(
                text = guestLabel,
                modifier = guestModifier.clickable {
                    guestViewModel?.navigateToJoinAsGuest()
                },
                color = guestColor,
                fontSize = guestFontSize,
                style = guestStyle
            )
        } else {
            val imprintLabel = stringResource(R.string.main_activity_imprint_content_headline).uppercase()
            val imprintFontSize = dimensionResource(R.dimen.font_size_medium).value.sp
            val imprintColor = colorResource(R.color.shareColorPrimary)
            val imprintStyle = TextStyle()
            val imprintModifier = with(scope) {
                Modifier.constrainAs(accountButton) {
                    start.linkTo(qrcodeButton.end)
                    // 27dp matches the portrait footer's end margin, keeping the footer in the
                    // same place in both orientations.
                    end.linkTo(parent.end, 27.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }
            Text(
                text = imprintLabel,
                modifier = imprintModifier.clickable {
                    // The imprint navigates through the auth view model, not the guest one; a null
                    // model makes the click do nothing.
                    authViewModel?.navigateToAbout()
                },
                color = imprintColor,
                fontSize = imprintFontSize,
                style = imprintStyle
            )
        }

        // Only a changed helper set triggers the callback, so a stable layout does not loop into
        // endless remeasurement.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}

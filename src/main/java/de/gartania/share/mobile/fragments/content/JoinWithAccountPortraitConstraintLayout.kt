// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.SsoLoginEmailViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo

/**
 * Holds a constraint scope, a callback and three nullable view models; each call to invoke lays
 * the portrait join screen out inside that scope.
 */
class JoinWithAccountPortraitConstraintLayout(
	private val scope: ConstraintLayoutScope,
	private val onHelpersChanged: () -> Unit,
	private val guestViewModel: GuestViewModel?,
	private val authViewModel: AuthViewModel?,
	private val ssoLoginEmailViewModel: SsoLoginEmailViewModel?,
) {
	@Composable
	operator fun invoke() {
		// The helpers hash is read before reset and composition, so the check after composition
		// can tell whether this pass added helpers.
		val localhelperHashCode = scope.helpersHashCode
		// Clears state left in the scope by a previous composition before new references are
		// created.
		scope.reset()
		// Four references are created; guestButton is assigned in both branches below, so the QR
		// link's anchor exists whichever text is shown.
		val (logo, account, guestButton, switchToQr) = scope.createRefs()
		with(scope) {
			Logo(
				modifier = Modifier.constrainAs(logo) {
					top.linkTo(parent.top, 16.dp)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
					.fillMaxWidth(.164f)
			)
			// Only the top is linked, just under the logo, with no start or end links.
			JoinWithAccountBlock(
				modifier = Modifier.constrainAs(account) {
					top.linkTo(logo.bottom)
				},
				guestViewModel,
				authViewModel,
				ssoLoginEmailViewModel,
			)
			Text(
				text = stringResource(R.string.switch_to_qr_login).uppercase(),
				modifier = Modifier.constrainAs(switchToQr) {
					// Sits 12 dp above whichever text took the guestButton reference.
					bottom.linkTo(guestButton.top, 12.dp)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}.clickable {
					// With a null guestViewModel the click does nothing.
					guestViewModel?.navigateToLoginScanner()
				},
				color = colorResource(id = R.color.shareColorPrimary),
				fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
				style = TextStyle(),
			)
			val sessionManager = authViewModel?.sessionManager
			val staticSettings = sessionManager?.staticSettings
			// Shown only when settings are present and guestEnabled is exactly true; a null
			// authViewModel, sessionManager or staticSettings falls through to the imprint link.
			if (staticSettings?.guestEnabled == true) {
				Text(
					text = stringResource(R.string.continue_as_guest).uppercase(),
					modifier = Modifier.constrainAs(guestButton) {
						bottom.linkTo(parent.bottom, 44.dp)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
					}.clickable {
						guestViewModel?.navigateToJoinAsGuest()
					},
					color = colorResource(id = R.color.shareColorPrimary),
					fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
					style = TextStyle(),
				)
			} else {
				// The fallback reuses the guestButton reference and the same 44 dp bottom offset,
				// so the QR link keeps its position.
				Text(
					text = stringResource(R.string.main_activity_imprint_content_headline).uppercase(),
					modifier = Modifier.constrainAs(guestButton) {
						bottom.linkTo(parent.bottom, 44.dp)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
					}.clickable {
						authViewModel?.navigateToAbout()
					},
					color = colorResource(id = R.color.shareColorPrimary),
					fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
					style = TextStyle(),
				)
			}
		}

		// Helpers added during composition require a new measurement pass.
		if (localhelperHashCode != scope.helpersHashCode) {
			onHelpersChanged()
		}
	}
}

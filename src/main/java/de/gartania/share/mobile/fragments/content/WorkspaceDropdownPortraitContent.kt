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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo
import androidx.compose.foundation.layout.fillMaxHeight
import java.util.Locale

/**
 * Composes the portrait dropdown's logo, central block and two text links into a ConstraintLayout
 * scope supplied by the caller. It calls onHelpersChanged when the scope's helper state differs
 * after the pass.
 */
internal class WorkspaceDropdownPortraitContent(
	private val scope: ConstraintLayoutScope,
	private val onHelpersChanged: () -> Unit,
	private val authViewModel: AuthViewModel?
) {
	@Composable
	operator fun invoke() {
		// Snapshot of the helper hash taken before reset, compared at the end of composition.
		val helpersHashCode = scope.helpersHashCode
		// Clearing the scope first makes the refs below start fresh on each recomposition.
		scope.reset()
		// Refs are destructured by position. The block's constraints refer to contactUsButton, and
		// the legal text's constraints refer to block, so every ref must exist before any
		// constrainAs call.
		val (logo, _, block, legalButton, contactUsButton) = scope.createRefs()

		// fillMaxHeight(0.164f) limits the logo to 16.4% of the available height; its width comes
		// from the logo constraints.
		Logo(with(scope) {
			Modifier.constrainAs(logo, WorkspaceDropdownPortraitLogoConstraints)
		}.fillMaxHeight(0.164f))

		WorkspaceDropdownBlock(with(scope) {
			Modifier.constrainAs(block, WorkspaceDropdownPortraitBlockConstraints(logo, contactUsButton))
		},
			authViewModel)

		// The vertical stack from the bottom is: legal text 27 dp above the parent's bottom,
		// contact-us text 12 dp above that, and the block ending 8 dp above the contact-us text.
		Text(text = stringResource(R.string.any_questions)
			.uppercase(Locale.ROOT),
			with(scope) {
				Modifier.constrainAs(contactUsButton, WorkspaceDropdownPortraitContactUsConstraints(legalButton))
			}.clickable(onClick = WorkspaceDropdownPortraitContactUsClick(authViewModel)),
			colorResource(R.color.shareColorPrimary),
			fontSize = dimensionResource(R.dimen.font_size_medium)
				.value.sp,
			style = TextStyle())

		// Locale.ROOT makes the uppercasing independent of the device language.
		Text(text = stringResource(R.string.main_activity_imprint_content_headline)
			.uppercase(Locale.ROOT),
			with(scope) {
				Modifier.constrainAs(legalButton, WorkspaceDropdownPortraitLegalButtonConstraints(block))
			}.clickable(onClick = WorkspaceDropdownPortraitLegalNoticeClick(authViewModel)),
			colorResource(R.color.shareColorPrimary),
			fontSize = dimensionResource(R.dimen.font_size_medium)
				.value.sp,
			style = TextStyle(textAlign = TextAlign.Center))

		// Notifies the caller only when the helper hash changed during this pass.
		if (scope.helpersHashCode != helpersHashCode) onHelpersChanged()
	}
}

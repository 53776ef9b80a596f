// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.material.ButtonDefaults
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo

/**
 * Lays out the portrait guest page inside a ConstraintLayoutScope that the caller supplies. The
 * caller must also pass onHelpersChanged, because this class can only report a helper change and
 * cannot rebuild the layout itself.
 */
private class JoinAsGuestPagePortraitConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val guestViewModel: GuestViewModel,
    private val authViewModel: AuthViewModel,
) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset so that the final check compares the helpers from the last
        // composition with the helpers this pass produces.
        val helpers = scope.helpersHashCode
        // Clears the earlier references and helpers so that createRefs gives out fresh ones on
        // each recomposition.
        scope.reset()
        // Creates three references: the logo, the guest block and the back button, which is held
        // as spacerId.
        val (logoRef, blockRef, spacerId) = scope.createRefs()

        with(scope) {
            // The logo fills 16.4% of the height that is available to it.
            Logo(Modifier.constrainAs(logoRef, JoinAsGuestPagePortraitLogoConstraint).fillMaxHeight(0.164f))

            // The block's constraint is built from logoRef, so the logo reference has to exist
            // before this call.
            JoinAsGuestBlock(
                modifier = Modifier.constrainAs(blockRef, JoinAsGuestPagePortraitBlockConstraint(logoRef)),
                guestViewModel,
                authViewModel,
            )

            // The button has a transparent background, and a click runs
            // JoinAsGuestPagePortraitNavigateAction with the guest view model.
            Button(
                onClick = JoinAsGuestPagePortraitNavigateAction(guestViewModel),
                modifier = Modifier.constrainAs(spacerId, JoinAsGuestPagePortraitSpacerConstraint),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.transparent_color),
                ),
            ) {
                Text(text = stringResource(R.string.back))
            }
        }

        // Helper constraints changed while composing the content, so the layout has to be rebuilt.
        if (scope.helpersHashCode != helpers) {
            onHelpersChanged()
        }
    }
}

// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo

/**
 * Builds the landscape landing page inside a caller-supplied ConstraintLayoutScope: a logo box on
 * the left, a 1 dp divider, then the guest/account block and a legal-notice button to the right of
 * the divider.
 */
class SsoGuestLandingPageLandscapeConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val continueAsGuest: () -> Unit,
    private val continueWithAccount: () -> Unit,
    private val legalNotice: () -> Unit
) {

    /**
     * Must run inside the ConstraintLayout content lambda; each call resets the scope and
     * recreates every reference and constraint from scratch.
     */
    @Composable
    operator fun invoke() {
        // Captured before reset so it can be compared with the value after the children have
        // registered their helpers.
        val helpers = scope.helpersHashCode
        scope.reset()
        val scopeInstance = scope
        with(scopeInstance) {
            // Destructuring order fixes the roles: first ref is the logo, second the divider,
            // third the block, fourth the legal button.
            val createRefs = scopeInstance.createRefs()
            val logo = createRefs.component1()
            val background = createRefs.component2()
            val block = createRefs.component3()
            val legal = createRefs.component4()
            // The box takes 30% of the available width and centres the logo, which fills 75% of
            // the box, so about 22.5% of the width.
            Box(
                modifier = Modifier.constrainAs(logo, SsoGuestLandingPageLandscapeLogoConstraints)
                    .fillMaxWidth(0.3f),
                contentAlignment = Alignment.Center
            ) {
                Logo(Modifier.fillMaxWidth(0.75f))
            }
            // Keying remember on the reference keeps the same constraint object across
            // recompositions until the reference changes.
            Box(
                modifier = Modifier.constrainAs(
                    background,
                    remember(logo) { SsoGuestLandingPageLandscapeBackgroundConstraints(logo) }
                )
                    .width(1.dp)
                    .background(colorResource(R.color.semantic_inactive_ui))
            ) {}
            GuestLandingPageBlock(
                Modifier.constrainAs(
                    block,
                    remember(legal, background) { SsoGuestLandingPageLandscapeBlockConstraints(legal, background) }
                ).fillMaxWidth(0.7f), continueAsGuest, continueWithAccount
            )
            // Transparent background so only the text shows; the click handler is remembered per
            // legalNotice callback.
            TextButton(
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.transparent_color)),
                modifier = Modifier.constrainAs(
                    legal,
                    remember(background) { SsoGuestLandingPageLandscapeLegalConstraints(background) }
                ).fillMaxWidth(0.7f),
                onClick = remember(legalNotice) { SsoGuestLandingPageLandscapeLegalAction(legalNotice) }
            ) {
                Text(text = stringResource(R.string.legal_notice))
            }
        }
        // Let the layout re-measure when the helper constraints changed
        if (scope.helpersHashCode != helpers) {
            onHelpersChanged()
        }
    }
}

// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo

/**
 * Builds the portrait landing page in a caller-supplied ConstraintLayoutScope: a logo near the
 * top, the guest/account block below it, and a legal-notice button pinned to the bottom.
 */
class SsoGuestLandingPagePortraitConstraintLayout (
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val continueAsGuest: () -> Unit,
    private val continueWithAccount: () -> Unit,
    private val legalNotice: () -> Unit,
    private val configuration: Configuration
) {

    @Composable
    operator fun invoke() {
        // Read before reset so the comparison after the children detects whether helper
        // constraints changed during this pass.
        val helpers = scope.helpersHashCode
        scope.reset()
        val scopeInstance = scope
        with(scopeInstance) {
            // Refs in order: logo, then header (holding the guest/account block), then block
            // (holding the legal button).
            val createRefs = scopeInstance.createRefs()
            val logo = createRefs.component1()
            val header = createRefs.component2()
            val block = createRefs.component3()
            // Height is capped at 16.4% of the available height, e.g. 164 px when the parent
            // allows 1000 px.
            Logo(Modifier.constrainAs(logo, SsoGuestLandingPagePortraitLogoConstraints).fillMaxHeight(0.164f))
            // The header constraint object is built anew on every composition, reading
            // configuration each time, unlike the remembered click handler below.
            GuestLandingPageBlock(Modifier.constrainAs(header,
                SsoGuestLandingPagePortraitHeaderConstraints(logo, configuration)
            ), continueAsGuest, continueWithAccount)
            // Transparent background; the click handler is remembered per legalNotice callback.
            TextButton(
                modifier = Modifier.constrainAs(block, SsoGuestLandingPagePortraitBlockConstraints),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.transparent_color)),
                onClick = remember(legalNotice) { SsoGuestLandingPagePortraitLegalNoticeAction(legalNotice) }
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

package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

internal class EnterPasswordLabel(
    private val textFieldStyle: TextStyle
) : Function2<Composer, Int, Unit> {
    /**
     * Bits 0xb of p2 equal to 2 mean no input changed, so the body may be skipped when the
     * composer allows it.
     */
    override fun invoke(p1:Composer, p2: Int) {
        // Recompose unless the inputs are unchanged and the composer may skip
        if ((p2 and 0xb) != 2 || !p1.j()) {
            // Trace markers come in pairs and are only emitted while composition tracing is
            // enabled.
            if (c1.O()) {
                c1.Z(1492010826, p2, -1, "de.gartania.share.mobile.fragments.content.JoinWithAccountManuallyBlock.<anonymous>.<anonymous> (SsoGuestJoinWithAccountManuallyFragment.kt:583)")
            }
            Text(stringResource(de.gartania.share.mobile.R.string.enter_password), style = textFieldStyle)
            if (c1.O()) {
                c1.Y()
            }
        } else {
            // Skipping keeps the previously emitted label in place.
            p1.I()
        }
    }
}

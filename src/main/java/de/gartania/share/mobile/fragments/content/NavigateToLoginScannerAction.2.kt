package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel
import kotlin.jvm.internal.Lambda

internal class NavigateToLoginScannerAction(private val guestViewModel: GuestViewModel?) : Lambda<Unit>(0), Function0<Unit> {
    public override fun invoke() {
        // Does nothing when the view model is null.
        guestViewModel?.navigateToLoginScanner()
    }
}

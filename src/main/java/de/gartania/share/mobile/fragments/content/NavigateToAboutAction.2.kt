package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel
import kotlin.jvm.internal.Lambda

internal class NavigateToAboutAction(private val authViewModel: AuthViewModel?) : Lambda<Unit>(0), Function0<Unit> {
    public override fun invoke() {
        // Does nothing when the view model is null.
        authViewModel?.navigateToAbout()
    }
}

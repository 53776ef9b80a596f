/*
 * Returns the AuthViewModel held by the fragment's host activity rather than by the fragment
 * itself.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AuthViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The lazy is read at once, so it defers nothing; requireActivity throws if the fragment
        // is not attached.
        val authViewModel: AuthViewModel = lazy { fragment.requireActivity() }.value.getViewModel()
        return authViewModel
    }
}

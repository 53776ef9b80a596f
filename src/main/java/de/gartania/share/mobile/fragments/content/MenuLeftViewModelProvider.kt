/*
 * Returns the MenuViewModelLeft scoped to the fragment's host activity, as a function typed to
 * ViewModel.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MenuLeftViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Reading the lazy immediately means nothing is deferred; this throws if the fragment is
        // detached.
        val menuViewModelLeft : MenuViewModelLeft = lazy { fragment.requireActivity() }.value.getViewModel()
        return menuViewModelLeft
    }
}

/*
 * Returns the MenuViewModelRight scoped to the fragment's host activity, as a function typed to
 * ViewModel.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.viewmodel.MenuViewModelRight
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MenuRightViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The activity is looked up at call time, so invoking this before the fragment is attached
        // throws.
        val menuViewModelRight : MenuViewModelRight = lazy { fragment.requireActivity() }.value.getViewModel()
        return menuViewModelRight
    }
}

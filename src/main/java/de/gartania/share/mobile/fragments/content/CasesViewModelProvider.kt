/*
 * Returns the CasesViewModel that Koin resolves against the host activity's store, not the
 * fragment's own.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import de.gartania.share.base.viewmodel.CasesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CasesViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Called on the fragment but with the activity as ownerProducer, so the result is still
        // activity-scoped.
        val casesViewModel: CasesViewModel = fragment.getViewModel(ownerProducer = { lazy<ViewModelStoreOwner> { fragment.requireActivity() }.value })
        return casesViewModel
    }
}

/*
 * Produces the CallFragmentViewModel that belongs to the primary navigation fragment inside the
 * activity's call navigation host.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.mobile.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CallContentViewModelProvider(private val fragment: Fragment) :
    Function0<ViewModel> {
    // The view model belongs to the fragment currently shown in the call navigation host
    override fun invoke(): ViewModel =
        lazy {
            // Both !! assertions throw if the host fragment is absent or no destination is primary
            // yet, so invoke only once navigation has started.
            fragment.requireActivity().supportFragmentManager
                .findFragmentById(R.id.call_navigation_fragment)!!
                .childFragmentManager
                .primaryNavigationFragment!!
        }.value.getViewModel<CallFragmentViewModel>()
}

/*
 * Returns the CallActivityViewModel stored in the fragment's host activity, typed only as
 * ViewModel for callers that take a producer function.
 */
package de.gartania.share.mobile.fragments.content

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.stop.CallActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CallActivityViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Resolved on the activity, so the instance lives in the activity's ViewModelStore and
        // outlives this fragment.
        val callActivityViewModel: CallActivityViewModel = lazy<ComponentActivity> { fragment.requireActivity() }.value.getViewModel()
        return callActivityViewModel
    }
}

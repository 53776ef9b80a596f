/*
 * Returns the PushNotificationViewModel held by the fragment's host activity, typed only as
 * ViewModel.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.viewmodel.PushNotificationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PushNotificationViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Resolved on the activity, so fragments of the same activity asking for this type get one
        // shared instance.
        val pushNotificationViewModel: PushNotificationViewModel = lazy { fragment.requireActivity() }.value.getViewModel()
        return pushNotificationViewModel
    }
}

/*
 * Returns the ChatsViewModel held by the fragment's host activity, so it persists as long as that
 * activity.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import de.gartania.share.base.viewmodel.ChatsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChatsViewModelProvider(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is invoked.
        val chatsViewModel: ChatsViewModel = lazy { fragment.requireActivity() }.value.getViewModel()
        return chatsViewModel
    }
}

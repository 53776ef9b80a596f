/*
 * Produces the NotificationViewModel of the activity hosting the given fragment, fresh on each
 * invoke.
 */
package de.gartania.share.mobile.fragments.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import de.gartania.share.base.viewmodel.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ActivityViewModelProvider(private val fragment: Fragment) :
    Function0<ViewModel> {
    /**
     * The lazy value is read at once, so requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModel =
        lazy { fragment.requireActivity() }.value.getViewModel<NotificationViewModel>()
}

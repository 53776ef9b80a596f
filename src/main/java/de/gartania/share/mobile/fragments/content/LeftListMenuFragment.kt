/*
 * Inflates the list menu binding, gives it the activity-scoped MenuViewModelLeft and the view
 * lifecycle owner, and returns its root; it registers no listeners of its own.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.mobile.databinding.LeftListMenuFragmentBinding
import de.gartania.share.mobile.utils.activityViewModelProvider

/**
 * The start destination of the left side menu (left_menu_navigation_xml): the list menu with its
 * page buttons, bound to the activity's MenuViewModelLeft.
 */
class LeftListMenuFragment : Fragment() {

    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LeftListMenuFragmentBinding.inflate(inflater, container, false).apply {
            viewmodel = menuViewModelLeft
            // Ties layout LiveData updates to the view, so they stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }.root
}

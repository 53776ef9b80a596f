/*
 * Displays a loading layout and, each time it starts, switches both the left and the right menu to
 * None. Both menu view models come from the activity's ViewModelProvider, so they are the
 * instances shared with the other fragments in that activity.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.databinding.FragmentLoadingBinding

class LoadingFragment : Fragment() {

    private lateinit var viewDataBinding: FragmentLoadingBinding

    private val menuViewModelLeft: MenuViewModelLeft by lazy {
        ViewModelProvider(requireActivity()).get(MenuViewModelLeft::class.java)
    }

    private val menuViewModelRight: MenuViewModelRight by lazy {
        ViewModelProvider(requireActivity()).get(MenuViewModelRight::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentLoadingBinding.inflate(inflater)
        this.setHasOptionsMenu(true)

        return viewDataBinding.root
    }

    /**
     * Runs on every start, not just the first, so returning to this screen clears the menus again.
     */
    override fun onStart() {
        super.onStart()
        menuViewModelLeft.registerMenu(MenuTypeLeft.None)
        menuViewModelRight.registerMenu(MenuTypeRight.None)
    }
}

/*
 * Shows the screen a guest sees after a call ends. onCreateView inflates the binding, gives it the
 * view lifecycle owner and the injected auth view model, and registers an observer that sends
 * manual-login events to the launch screen. Each time the fragment resumes, it shows a long toast
 * if its navigation argument flags an unrecoverable error, and it hides the activity's menu.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.navArgs

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentGuestUserAfterCallBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController

import org.koin.android.ext.android.inject

/**
 * class to show user interface after call finished
 */
class GuestUserAfterCallFragment : BaseFragment() {

    lateinit var binding: FragmentGuestUserAfterCallBinding
    private val menuViewModel: MobileMenuViewModel by activityViewModelProvider()

    val authViewModel: AuthViewModel by inject()

    val args: GuestUserAfterCallFragmentArgs by navArgs()

    private fun setupObservers() {
        // login observers
        authViewModel.navigateToLoginManually.observe(viewLifecycleOwner, EventObserver {
            // The launch-screen action is built with every argument left at its default.
            mainNavController().navigate(
                MobileNavigationDirections.actionGlobalFragmentLaunchScreen()
            )
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuestUserAfterCallBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle lets LiveData used in the layout stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.authViewModel = authViewModel
        setupObservers()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so the toast appears again each time the screen returns
        // to the foreground while the flag is set.
        if (args.isUnrecoverableError) {
            Toast.makeText(
                requireContext(),
                getString(R.string.disconnect_cause_of_timeout),
                Toast.LENGTH_LONG
            ).show()
        }
        // Because this is called in onResume, the menu is hidden again whenever the fragment comes
        // back, even if another screen showed it in between.
        menuViewModel.setMenuVisible(false, false)
    }

}

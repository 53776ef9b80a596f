package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SettingsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentAboutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The purpose of this fragment is giving some information about the App. This also will be done by showing
 * a certain text of the Apps information. This is also the class where the links will be configured.
 */
class AboutFragment : BaseFragment() {

    val authViewModel by inject<AuthViewModel>()
    private lateinit var viewDataBinding: FragmentAboutBinding
    val args: AboutFragmentArgs by navArgs()

    private val menuViewModel by lazy {
        requireActivity().getViewModel<MobileMenuViewModel>()
    }

    private val settingsViewModel by lazy {
        requireActivity().getViewModel<SettingsViewModel>()
    }

    /**
     * Here the fragment will be set up in the way that the fragment will be with the layout represented
     * in the view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentAboutBinding.inflate(inflater, container, false)
        viewDataBinding.settingsViewModel = settingsViewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        setupOnClickListeners()

        // Tied to the view's lifecycle scope so the request is cancelled when the view is
        // destroyed. The fragment's own lifecycle can outlive its view.
        settingsViewModel.requestStaticSettings(viewLifecycleOwner.lifecycleScope)
        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.about)
        return viewDataBinding.root
    }

    /**
     * Shows or hides the menu and toolbar depending on the navigation arguments
     */
    override fun onResume() {
        super.onResume()

        // The showToolbar argument picks between the full menu with toolbar and neither. This is
        // set on every resume, so it overrides whatever a previous screen left.
        if (args.showToolbar) {
            menuViewModel.setMenuVisible(true, true)
        } else {
            menuViewModel.setMenuVisible(isMenuVisible = false, isLeftMenuVisible = false)
        }
    }

    /**
     * Now the listeners for the clicks in the clickable items are initiated.
     */
    private fun setupOnClickListeners() {
        // The version label is a fixed string here and is not read from the build, so it must be
        // changed by hand on each release.
        viewDataBinding.tvVersionNumber.text = "12.0.2-3"
        viewDataBinding.tvLegalNotice.setOnClickListener {
            // All four links look up the activity-level navigation_fragment host rather than this
            // fragment's own controller, so they depend on that host id being present in the
            // activity layout.
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(AboutFragmentDirections.actionAboutFragmentToLegalNoticeFragment())
        }
        viewDataBinding.tvTermsOfUse.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(AboutFragmentDirections.actionAboutFragmentToTermsOfUseFragment())
        }
        viewDataBinding.tvDataProtection.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(AboutFragmentDirections.actionAboutFragmentToDataProtectionFragment())
        }
        viewDataBinding.tvLicenses.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(AboutFragmentDirections.actionAboutFragmentToLicenseFragment())
        }
    }
}

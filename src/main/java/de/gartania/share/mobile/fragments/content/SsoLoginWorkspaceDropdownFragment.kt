package de.gartania.share.mobile.fragments.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.Event
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SsoLoginWorkspaceViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SsoLoginWorkspaceDropdownFragment : BaseFragment() {
    val authViewModel : AuthViewModel by inject()
    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModel()
    private val guestViewModel: GuestViewModel by activityViewModel()

    /**
     * The view model is owned by the nav host's current primary fragment, so screens under that
     * host share one instance; both !! throw if the host or its primary fragment is absent.
     */
    private val ssoLoginWorkspaceViewModel: SsoLoginWorkspaceViewModel by viewModel(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
    })

    /**
     * A platform field counts as shown when either the free-text input or the list is enabled.
     */
    private fun hasPlatformField() = resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)

    private fun navigateToEmail() {
        authViewModel.changePlateform()
        val followDestination =
            SsoLoginWorkspaceDropdownFragmentDirections.actionSsoLoginWorkspaceDropdownFragmentToSsoLoginEmail()

        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(followDestination)
    }

    private fun navigateToLegalNotice() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(MobileNavigationDirections.actionGlobalAboutFragment(false))
    }

    private fun navigateToLoginScanner() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(SsoLoginWorkspaceDropdownFragmentDirections.actionGlobalLoginScannerFragment3())
    }

    private fun navigateToManualLogin() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(SsoLoginWorkspaceDropdownFragmentDirections.actionSsoLoginWorkspaceDropdownFragmentToSsoLoginManually())
    }

    private fun openContactUsBrowser() {

        // With a platform field the user's current choice is used, possibly empty; otherwise the
        // fixed white-label platform applies.
        val platform = if (hasPlatformField()) {
            authViewModel.platform.value ?: ""
        } else {
            getString(R.string.wl_platform)
        }

        // Without a platform the generic contact page is opened
        var baseUrl = if (platform.isEmpty()) {
            "https://company.example/en/contact/"
        } else {
            getString(R.string.wl_base_url)
        }
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.dropLast(1)
        }

        // An empty platform opens the base URL itself, with no contact path appended.
        val link = if (platform.isEmpty()) baseUrl else completeURL(platform, baseUrl) + "/public/contact"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val bundle = Bundle()
        bundle.putBoolean("new_window", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupObservers() {
        guestViewModel.navigateToJoinWithAccountPasswordSso.observe(viewLifecycleOwner) {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(SsoGuestJoinWithAccountFragmentDirections.actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment())
        }

        // peekContent reads without marking the event handled, so a value delivered again to a new
        // observer triggers the navigation again.
        ssoLoginWorkspaceViewModel.platformExists.observe(viewLifecycleOwner) { event: Event<Pair<Boolean, Boolean>> ->
            if (event.peekContent().first) {
                if (event.peekContent().second) {
                    navigateToEmail()
                } else {
                    navigateToManualLogin()
                }
            }
        }

        authViewModel.navigateToLoginEmail.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                // The platform is switched before the existence check so the check and the later
                // email screen both see the new platform.
                authViewModel.changePlateform()
                ssoLoginWorkspaceViewModel.checkIfPlatformExists()
            }
        }

        authViewModel.navigateToAbout.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                navigateToLegalNotice()
            }
        }

        authViewModel.openContactUsBrowser.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                openContactUsBrowser()
            }
        }

        authViewModel.navigateToLoginScanner.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                navigateToLoginScanner()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and set up
        // again each time the view is recreated.
        setupObservers()

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Any size class other than Compact, and also a missing activity, gives the wide
                // layout.
                WorkspaceDropdownPage(
                    wide = activity?.let { rememberWindowSizeClass(it) } != WindowSize.Compact,
                    authViewModel = authViewModel
                )
            }
        }
    }
}

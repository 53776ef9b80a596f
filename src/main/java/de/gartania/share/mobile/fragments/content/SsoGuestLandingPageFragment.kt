package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SsoGuestLandingPageFragment : BaseFragment() {

    val authViewModel: AuthViewModel by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = null, parameters = null
    )

    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModel()
    private val ssoAuthViewModel: SsoViewModel by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = null, parameters = null
    )
    private val guestViewModel: GuestViewModel by activityViewModel()

    private fun setupObservers() {
        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver {
            // The nav controller is looked up through the activity's navigation_fragment host, not
            // this fragment's own view.
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoGuestLandingPageFragmentDirections.actionSsoGuestLandingPageFragmentToSsoJoinAsGuestFragment()
            )
        })

        guestViewModel.navigateToLegalNotice.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                MobileNavigationDirections.actionGlobalAboutFragment(false)
            )
        })

        guestViewModel.navigateToJoinWithAccountSso.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoGuestLandingPageFragmentDirections
                    .actionSsoGuestLandingPageFragmentToSsoGuestJoinWithAccountFragment()
            )
        })

        guestViewModel.navigateToManuallyLogin.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoGuestLandingPageFragmentDirections
                    .actionSsoGuestLandingPageFragmentToSsoGuestJoinWithAccountManuallyFragment()
            )
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Observers are registered before the redirect checks below, so events posted from here
        // are delivered once the view lifecycle starts. EventObserver hands each event out only
        // once, so a back navigation does not repeat the redirect.
        setupObservers()


        // A null staticSettings or guestEnabled makes this comparison false, so the landing page
        // stays shown. Only an explicit false skips it.
        if (authViewModel.sessionManager.staticSettings?.guestEnabled == false) {
            if (authViewModel.sessionManager.staticSettings?.ssoEnabled == true) {
                guestViewModel.navigateToJoinWithAccount()
            } else {
                guestViewModel.navigateToManuallyLogin()
            }
        }


        // A stored guest name or company means guest data was already entered, so the user skips
        // ahead to the guest join screen. This runs after the settings check, so both navigations
        // can be requested in one call.
        if (authViewModel.guestName.value != null
            || authViewModel.guestCompany.value != null
        ) {
            guestViewModel.navigateToJoinAsGuest()
        }

        return ComposeView(requireContext()).apply {
            // The composition lives as long as the view tree, so it is released when the view is
            // destroyed even though the fragment itself may stay on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ShareTheme {
                    GuestLandingPage(
                        responsivelyHighlightRequest = activity?.rememberWindowSizeClass() != WindowSize.Compact,
                        onJoinAsGuestClicked = {
                            guestViewModel.navigateToJoinAsGuest()
                        },
                        onJoinWithAccountClicked = {
                            authViewModel.getStaticsetting {
                                if (it.ssoEnabled) {
                                    guestViewModel.navigateToJoinWithAccountSso()
                                } else {
                                    guestViewModel.navigateToManuallyLogin()
                                }
                            }
                        },
                        onNoticeClicked = {
                            guestViewModel.navigateToLegalnotice()
                        }
                    )
                }
            }
        }
    }
}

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
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import lq.b_2
import org.koin.android.ext.android.inject

/**
 * Hosts the composable [JoinWithAccountPasswordPage] in a ComposeView and wires up its navigation events.
 */
class SsoGuestJoinWithAccountPasswordFragment : BaseFragment() {

    val authViewModel: AuthViewModel by inject()
    private val mobileMenuViewModel: MobileMenuViewModel by lazy {
        b_2.b(requireActivity(), MobileMenuViewModel::class.java, null, null)
    }
    private val guestViewModel: GuestViewModel by lazy {
        b_2.b(requireActivity(), GuestViewModel::class.java, null, null)
    }
    private val resetPasswordViewModel: ResetPasswordViewModel by lazy {
        // Scoped to the primary fragment of the navigation host rather than the activity, so the
        // dialog state is shared with that fragment; both lookups throw if nothing is attached.
        b_2.b(
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
                .childFragmentManager.primaryNavigationFragment!!,
            ResetPasswordViewModel::class.java, null, null
        )
    }
    private val callViewModel: CallActivityViewModel by lazy {
        b_2.b(requireActivity(), CallActivityViewModel::class.java, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released with the view's lifecycle, not when the ComposeView is
            // detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setupObservers()
            setContent {
                // Any size class other than Compact, or a null activity, counts as expanded.
                val isExpanded = activity?.rememberWindowSizeClass() != WindowSize.Compact
                JoinWithAccountPasswordPage(isExpanded, authViewModel, guestViewModel)
            }
        }
    }

    fun setupObservers() {
        guestViewModel.navigateToLegalNotice.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(
                    SsoGuestJoinWithAccountPasswordFragmentDirections
                        .actionSsoGuestJoinWithAccountPasswordFragmentToLegalNoticeFragment2()
                )
        })
        // Unlike the other navigation events this one uses a plain observer, so every value,
        // including one replayed after the view is recreated, navigates again.
        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner) { _ ->
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(
                    SsoGuestJoinWithAccountPasswordFragmentDirections
                        .actionSsoGuestJoinWithAccountPasswordFragmentToSsoJoinAsGuestFragment()
                )
        }
        // Missing username or platform are passed as empty strings to the reset dialog.
        guestViewModel.resetPasswort.observe(viewLifecycleOwner, EventObserver {
            resetPasswordViewModel.showResetPasswordDialog(
                authViewModel.username.value ?: "",
                authViewModel.platform.value ?: ""
            )
        })
        guestViewModel.navigateToLoginScanner.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(
                    SsoGuestJoinWithAccountPasswordFragmentDirections
                        .actionSsoGuestJoinWithAccountPasswordFragmentToLoginScannerFragment2()
                )
        })
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            if (it != null) {
                navigateToCall()
            }
        })
    }

    private fun navigateToCall() {
        // Only an invitation-link login with an active session goes on to fetch invitation call
        // info; other logins do nothing here.
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            guestViewModel.getInvitationCallInfo()
            // The observer is bound to the fragment itself rather than the view lifecycle, so it
            // can outlive the view; each login success adds another observer.
            guestViewModel.guestCallInfo.observe(this) { guestCallInfo ->
                if (guestCallInfo?.id != null && guestCallInfo.invitationLink != null) {
                    // If the user session or its user entity is null, no participant's userId is
                    // compared against a null id.
                    val isSelfUserInCall = guestCallInfo.participants.any { it.userId == authViewModel.userSession.value?.userEntity()?.id }
                    if (!isSelfUserInCall) {
                        // Only reached when guestCallInfo has both an id and an invitation link;
                        // the self user is not yet among its participants, so it joins with the
                        // current invitation token.
                        callViewModel.joinInvitationCall(guestCallInfo.id!!, authViewModel.sessionManager.currentInvitationToken!!)
                    } else {
                        (activity as MainActivity).navigateToCallActivity(guestCallInfo.id!!)
                    }
                }
                // Registered inside the guestCallInfo observer, so every emission of guestCallInfo
                // adds one more observer on the join result.
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner) {
                    (activity as MainActivity).navigateToCallActivity(it.peekContent())
                }
            }
        }
    }
}

package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.utils.ResetPasswordDialogFragment
import de.gartania.share.mobile.utils.mainNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Login screen for a user who opened an invitation link and chose to join with an account; after
 * login it either joins the invited call or opens it directly.
 */
class SsoGuestJoinWithAccountManuallyFragment : BaseFragment() {

    val authViewModel: AuthViewModel by inject()
    private val guestViewModel: GuestViewModel by activityViewModel()
    private val callViewModel: CallActivityViewModel by activityViewModel()
    private val resetPasswordViewModel: ResetPasswordViewModel by activityViewModel()

    private fun navigateToCall() {

        // Runs only for an invitation-link login that has completed; any other login success
        // leaves this screen without navigating.
        if (authViewModel.deepLinkType ==  AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            guestViewModel.getInvitationCallInfo()
            // The observer is registered with the fragment itself as owner, so each call of this
            // method adds another one that lives past the view.
            guestViewModel.guestCallInfo.observe(this) { guestCallInfo ->
                if(guestCallInfo != null && guestCallInfo.id != null && guestCallInfo.invitationLink != null) {
                    // Join only if the logged-in user is not already a participant of the call
                    val isInMyCall = guestCallInfo.participants.any { participant ->
                        participant.userId == authViewModel.userSession.value?.userEntity()?.id
                    }
                    // A user already listed as a participant is sent straight to the call; anyone
                    // else joins first with the stored invitation token.
                    if (!isInMyCall) {
                        callViewModel.joinInvitationCall(
                            guestCallInfo.id!!,
                            authViewModel.sessionManager.currentInvitationToken!!
                        )
                    }
                    else {
                        (activity as MainActivity).navigateToCallActivity(guestCallInfo.id!!)
                    }
                }
                // Registered inside the call-info callback, so every new call-info value adds
                // another join-success observer.
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner) { callId ->
                    (activity as MainActivity).navigateToCallActivity(callId.peekContent())
                }
            }
        }
    }

    private fun setupObservers() {
        // Events are wrapped so each one is handled once, even after the view is recreated and
        // observers re-attach.
        resetPasswordViewModel.showResetPasswordDialogEvent.observe(viewLifecycleOwner, EventObserver {
            ResetPasswordDialogFragment().show(parentFragmentManager, "ResetPasswordDialogFragment")
        })

        // A null user type is ignored, so a login event without a type does not navigate.
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver { userType ->
            if(userType != null) {
                navigateToCall()
            }
        })
        guestViewModel.navigateToLoginScanner.observe(viewLifecycleOwner, EventObserver{
            mainNavController().navigate(SsoGuestJoinWithAccountManuallyFragmentDirections.actionSsoGuestJoinWithAccountManuallyFragmentToLoginScannerFragment2())

        })

        authViewModel.navigateToAbout.observe(viewLifecycleOwner, EventObserver{
            mainNavController().navigate(SsoGuestJoinWithAccountManuallyFragmentDirections.actionSsoGuestJoinWithAccountManuallyFragmentToLegalNoticeFragment2())
        })
        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver{
            mainNavController().navigate(SsoGuestJoinWithAccountManuallyFragmentDirections.actionSsoGuestJoinWithAccountManuallyFragmentToSsoJoinAsGuestFragment())
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Observers are tied to the view lifecycle, so they are attached again each time the view
        // is rebuilt.
        setupObservers()
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle, not the fragment's, matching the
            // observers above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Anything wider than the compact window class gets the wide layout.
                JoinWithAccountManuallyPage(activity?.rememberWindowSizeClass() != WindowSize.Compact, authViewModel, guestViewModel, resetPasswordViewModel)
            }
        }
    }
}

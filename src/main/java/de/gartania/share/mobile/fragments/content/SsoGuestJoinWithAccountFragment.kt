package de.gartania.share.mobile.fragments.content

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SsoLoginEmailViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.android.inject
import timber.log.Timber

class SsoGuestJoinWithAccountFragment : BaseFragment() {

    val authViewModel: AuthViewModel by inject()
    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModelProvider()
    private val guestViewModel: GuestViewModel by activityViewModelProvider()
    private val ssoAuthViewModel: SsoViewModel by inject()
    private val ssoLoginEmailViewModel: SsoLoginEmailViewModel by mainContentViewModelProvider()
    private val callViewModel: CallActivityViewModel by activityViewModelProvider()

    private fun navigateToCall() {
        // Joining only happens for an invitation-link login by a user who is logged in; any other
        // login success leaves navigation to other code.
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            guestViewModel.guestCallInfo.observe(viewLifecycleOwner, { call ->
                if (call != null && call.id != null && call.invitationLink != null) {
                    // A user who already takes part opens the call directly, anyone else joins via the invitation
                    if (call.participants.any {
                            // The session value is cast to a nullable SelfEntity, so without a
                            // session the id is null and the user only matches a participant whose
                            // userId is also null.
                            it.userId == (authViewModel.userSession.value as SelfEntity?)?.userEntity()?.id
                        }) {
                        (activity as MainActivity).navigateToCallActivity(call.id!!)
                    } else {
                        // The invitation token is forced non-null here, so this branch expects a
                        // token to be stored whenever an invitation call is known.
                        callViewModel.joinInvitationCall(
                            call.id!!,
                            authViewModel.sessionManager.currentInvitationToken!!
                        )
                    }
                }
                // Both the direct path and the join path end in the call activity; this observer
                // handles the join result, using the call id it carries.
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner, {
                    (activity as MainActivity).navigateToCallActivity(it.peekContent())
                })
            })
            guestViewModel.getInvitationCallInfo()
        }
    }

    private fun setupObservers() {
        // Navigation requests arrive as one-shot events through EventObserver, so a navigation is
        // not repeated when the view is recreated and observes again.
        guestViewModel.navigateToJoinWithAccountPasswordSso.observe(viewLifecycleOwner, EventObserver {
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment()
            // The controller is looked up from the activity's navigation host rather than from
            // this fragment's view.
            findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(action)
        })

        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver{
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToSsoJoinAsGuestFragment()

            findNavController(requireActivity(), R.id.navigation_fragment).navigate(action)
        })

        guestViewModel.navigateToLoginScanner.observe(viewLifecycleOwner, EventObserver{
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToLoginScannerFragment2()

            findNavController(requireActivity(), R.id.navigation_fragment).navigate(action)
        })

        ssoLoginEmailViewModel.ssoWebfinger.observe(viewLifecycleOwner, { webfingerEntity ->
            // Without SSO links the user continues with the password login
            if (webfingerEntity.peekContent()?.links == null || webfingerEntity.peekContent()?.links?.isEmpty() == true) {
                val action = SsoGuestJoinWithAccountFragmentDirections
                    .actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment()

                findNavController(requireActivity(), R.id.navigation_fragment).navigate(action)
            } else {
                try {
                    // Only the first webfinger link is used for the SSO auth state. A failure
                    // while creating it is only logged, so the user stays on this page.
                    ssoAuthViewModel.createSSOAuthState(webfingerEntity.peekContent()?.links?.first()!!)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        })

        // A password login and an SSO login (LOGIN_SUCCESS below) both continue through
        // navigateToCall.
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, {
            navigateToCall()
        })

        ssoAuthViewModel.ssoEvent.observe(viewLifecycleOwner, {
            when (it.peekContent()) {
                SsoViewModel.SsoEvent.AUTHSTATE_CREATED -> {
                    // The authorization request is only started once a shared auth state exists;
                    // if it is null the event is ignored and nothing is launched.
                    if (SsoAuthstate.state != null) {
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        val retrivedIntent = Intent(requireContext(), MainActivity::class.java)
                        // The success intent carries LOGINSUCCESS true and the canceled one false,
                        // so MainActivity can tell the two outcomes apart when the authorization
                        // flow returns to it.
                        intent.putExtra("LOGINSUCCESS", true)
                        retrivedIntent.putExtra("LOGINSUCCESS", false)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val authorizationService = AuthorizationService(
                                requireContext()
                            )
                            // From Android 12 (API 31) on, every PendingIntent must state its
                            // mutability, so FLAG_MUTABLE is added here; the branch below for
                            // older versions passes FLAG_UPDATE_CURRENT alone.
                            val successIntent = PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                            val canceledIntent = PendingIntent.getActivity(requireContext(), 0, retrivedIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                            ssoLoginEmailViewModel.ssoAuthenticateUser(
                                authorizationService,
                                successIntent,
                                canceledIntent,
                                authViewModel.username.value as String?
                            )
                        } else {
                            val authorizationService = AuthorizationService(
                                requireContext()
                            )
                            val successIntent = PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                            val canceledIntent = PendingIntent.getActivity(requireContext(), 0, retrivedIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                            ssoLoginEmailViewModel.ssoAuthenticateUser(
                                authorizationService,
                                successIntent,
                                canceledIntent,
                                authViewModel.username.value as String?
                            )
                        }
                    }
                }
                SsoViewModel.SsoEvent.LOGIN_SUCCESS -> {
                    navigateToCall()
                }
                else -> {
                    // Any other SSO event is only logged.
                    Timber.w("Unknown Sso Event")
                }
            }
        })

        ssoLoginEmailViewModel.navigateToLoginPassword.observe(viewLifecycleOwner, {
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment()

            findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                action
            )
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers are registered before the view is returned, using viewLifecycleOwner, so they
        // are removed when the view is destroyed.
        setupObservers()

        return ComposeView(requireContext()).apply {
            // Disposing the composition with the view tree lifecycle keeps it tied to the
            // fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val mWindowSize = activity?.rememberWindowSizeClass()
                // Every size class other than Compact counts as a tablet, including when no
                // activity is attached and the size is null.
                val mIsTablet = mWindowSize != WindowSize.Compact

                JoinWithAccountPage(
                    mIsTablet,
                    guestViewModel,
                    authViewModel,
                    ssoLoginEmailViewModel
                )
            }
        }
    }
}

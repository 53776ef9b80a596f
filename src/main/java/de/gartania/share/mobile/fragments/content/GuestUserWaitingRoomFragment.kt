/*
 * Binds the auth and guest view models to the guest waiting-room layout and turns three events
 * into navigation. When the view is created it requests the invitation's call info and registers
 * the guest model's websocket listeners. Admission opens the call activity with the call id from
 * that info; the auth events lead to the launch screen or the after-call screen. The auth model is
 * injected by Koin, the guest model comes from the activity.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.databinding.FragmentGuestUserWaitingRoomBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController
import org.koin.android.ext.android.inject

/** The guest's waiting room (the guest graph's destination, written from its binding): the call's name and time, the guest's name and company; admitted, the guest enters the call. */
class GuestUserWaitingRoomFragment : BaseFragment() {

    val authViewModel: AuthViewModel by inject()
    private val guestViewModel: GuestViewModel by activityViewModelProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGuestUserWaitingRoomBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLifecyleOwner(viewLifecycleOwner)
        binding.authViewModel = authViewModel
        binding.guestViewModel = guestViewModel
        // the host admits the guest (websocket message): the guest goes into the invitation's call
        guestViewModel.getInvitationCallInfo()
        // Runs again each time the view is recreated, for example after a configuration change.
        guestViewModel.addWebSocketListeners()
        guestViewModel.guestAdmittedEvent.observe(viewLifecycleOwner, EventObserver {
            // If the call info has not arrived yet or has no id, the admission event is ignored
            // and the guest stays here.
            guestViewModel.guestCallInfo.value?.id?.let { (requireActivity() as MainActivity).navigateToCallActivity(it) }
        })
        // the guest's session ended by "Back to login" or "Leave guest mode"
        authViewModel.navigateBackToLogin.observe(viewLifecycleOwner, EventObserver {
            mainNavController().navigate(MobileNavigationDirections.actionGlobalFragmentLaunchScreen())
        })
        authViewModel.navigateToGuestAfterCall.observe(viewLifecycleOwner, EventObserver {
            // Passes false as the direction's only argument.
            mainNavController().navigate(MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(false))
        })
        return binding.root
    }
}

package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.activityViewModelProvider
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject

class SsoJoinAsGuestFragment : BaseFragment() {

  val authViewModel: AuthViewModel by inject()
  private val guestViewModel: GuestViewModel by activityViewModelProvider()

  private fun setupObservers() {
    guestViewModel.navigateToWaitingRoom.observe(viewLifecycleOwner, EventObserver {
      Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
        SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToGuestUserWaitingRoomFragment2()
      )
    })
    guestViewModel.navigateToJoinWithAccount.observe(viewLifecycleOwner, EventObserver {
      // Only an explicit true picks the SSO screen; a null staticSettings or a null or false
      // ssoEnabled falls through to the manual account screen.
      if (authViewModel.sessionManager.staticSettings?.ssoEnabled == true) {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
          SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToSsoGuestJoinWithAccountFragment()
        )
      } else {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
          SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToSsoGuestJoinWithAccountManuallyFragment()
        )
      }
    })
    // Peeks so the message is shown again even if the event was already handled
    authViewModel.invitationCallAlreadyFinished.observe(viewLifecycleOwner) { event ->
      event.peekContent()?.let { msg ->
        AlertDialog.Builder(requireContext()).apply {
          setMessage(msg)
          // Navigation happens before dismissal, so tapping OK always leaves this screen for the
          // after-call page.
          setNegativeButton(R.string.ok) { dialog, _ ->
            this@SsoJoinAsGuestFragment.findNavController().navigate(
              SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToGuestUserAfterCallFragment2()
            )
            dialog.dismiss()
          }
        }.create().show()
      }
    }
    authViewModel.waitingRoomNotOpen.observe(viewLifecycleOwner) {
      Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
        SsoJoinAsGuestFragmentDirections.actionGlobalCallNotOpenFragment()
      )
    }
    authViewModel.loginSuccessEvent.observe(
      viewLifecycleOwner,
      EventObserver<UserEntity.UserType> {
        // A successful login only leads to the waiting room for guest users; other user types stay
        // here.
        if (it == UserEntity.UserType.GUEST) {
          guestViewModel.navigateToWaitingroom()
        }
      })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Observers are bound to viewLifecycleOwner here, so each recreated view gets a fresh set and
    // the old set is dropped with the old view.
    setupObservers()

    val composeView = ComposeView(requireContext()).apply {
      // Disposing on view-tree destroy keeps the composition alive across the fragment's view
      // lifetime rather than detaching it when the view leaves the window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
    // Requested before setContent, so the page can show the cached guest values once they arrive.
    authViewModel.requestCachedRememberGuestValue()
    composeView.setContent {
      JoinAsGuestPage(
        activity?.rememberWindowSizeClass() != WindowSize.Compact,
        guestViewModel,
        authViewModel
      )
    }

    return composeView
  }

  override fun onPause() {
    super.onPause()

    // Saved on every pause, so typed values survive leaving the screen or going to background.
    authViewModel.cacheGuestNameAndCompany()
  }
}

/*
 * Builds the NavDirections that the guest join fragment navigates with. Each factory wraps one
 * navigation action id with no arguments, except the not-open action, which is delegated to
 * GuestNavigationGraphDirections.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.GuestNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * The private constructor leaves the companion's factory functions as the only way to use this
 * class.
 */
class SsoJoinAsGuestFragmentDirections private constructor() {
  companion object {
    /**
     * Delegates to the graph-level directions instead of building an action from a
     * fragment-specific id.
     */
    fun actionGlobalCallNotOpenFragment(): NavDirections =
      GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()

    fun actionSsoJoinAsGuestFragmentToSsoGuestJoinWithAccountFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_ssoJoinAsGuestFragment_to_ssoGuestJoinWithAccountFragment)

    fun actionSsoJoinAsGuestFragmentToSsoGuestJoinWithAccountManuallyFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_ssoJoinAsGuestFragment_to_ssoGuestJoinWithAccountManuallyFragment)

    fun actionSsoJoinAsGuestFragmentToGuestUserWaitingRoomFragment2(): NavDirections =
      ActionOnlyNavDirections(R.id.action_ssoJoinAsGuestFragment_to_guestUserWaitingRoomFragment2)

    fun actionSsoJoinAsGuestFragmentToGuestUserAfterCallFragment2(): NavDirections =
      ActionOnlyNavDirections(R.id.action_ssoJoinAsGuestFragment_to_guestUserAfterCallFragment2)
  }
}

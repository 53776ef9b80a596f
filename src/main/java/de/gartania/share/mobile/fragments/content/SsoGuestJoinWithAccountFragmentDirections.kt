/*
 * Builds argument-free navigation directions for leaving this screen: most companion functions
 * wrap one fixed action id in ActionOnlyNavDirections, and the last defers to the guest graph's
 * shared directions.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.GuestNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * The private constructor means there are no instances, so callers use only the companion
 * functions.
 */
public class SsoGuestJoinWithAccountFragmentDirections private constructor() {
  public companion object {
    public fun actionSsoGuestJoinWithAccountFragmentToSsoJoinAsGuestFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountFragment_to_ssoJoinAsGuestFragment)

    public fun actionSsoGuestJoinWithAccountFragmentToLoginScannerFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountFragment_to_loginScannerFragment2)

    public fun actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment(): NavDirections
        =
        ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountFragment_to_ssoGuestJoinWithAccountPasswordFragment)

    public fun actionLoginToContactsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_login_to_Contacts_Fragment)

    /**
     * Returns whatever GuestNavigationGraphDirections supplies instead of building its own
     * ActionOnlyNavDirections.
     */
    public fun actionGlobalCallNotOpenFragment(): NavDirections =
        GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()
  }
}

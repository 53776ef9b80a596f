/*
 * Builds the NavDirections for the actions that leave the SSO guest landing page. Each function
 * wraps one fixed action id and passes no arguments.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.GuestNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * Private constructor blocks instances, so callers use only the companion functions.
 */
public class SsoGuestLandingPageFragmentDirections private constructor() {
  public companion object {
    public fun actionSsoGuestLandingPageFragmentToSsoJoinAsGuestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestLandingPageFragment_to_ssoJoinAsGuestFragment)

    public fun actionSsoGuestLandingPageFragmentToLegalNoticeFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestLandingPageFragment_to_legalNoticeFragment2)

    public fun actionSsoGuestLandingPageFragmentToSsoGuestJoinWithAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestLandingPageFragment_to_ssoGuestJoinWithAccountFragment)

    public fun actionSsoGuestLandingPageFragmentToSsoGuestJoinWithAccountManuallyFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestLandingPageFragment_to_ssoGuestJoinWithAccountManuallyFragment)

    /**
     * Hands off to the guest graph's global action, so this page reaches the call-not-open screen
     * through the same action id as other screens in that graph.
     */
    public fun actionGlobalCallNotOpenFragment(): NavDirections =
        GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()
  }
}

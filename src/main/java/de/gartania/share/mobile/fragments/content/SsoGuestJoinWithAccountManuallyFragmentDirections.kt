/*
 * Companion functions build the NavDirections for the actions that leave the manual-login screen.
 * All but one wrap a fixed action id in ActionOnlyNavDirections with no arguments. The global
 * call-not-open action is delegated to GuestNavigationGraphDirections.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.GuestNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * The private constructor leaves only the companion functions; the fragment passes their results
 * to mainNavController().navigate.
 */
class SsoGuestJoinWithAccountManuallyFragmentDirections private constructor() {
  companion object {
    fun actionSsoGuestJoinWithAccountManuallyFragmentToLoginScannerFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountManuallyFragment_to_loginScannerFragment2)

    fun actionSsoGuestJoinWithAccountManuallyFragmentToLegalNoticeFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountManuallyFragment_to_legalNoticeFragment2)

    fun actionLoginToContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_login_to_Contacts_Fragment)

    fun actionSsoGuestJoinWithAccountManuallyFragmentToSsoJoinAsGuestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountManuallyFragment_to_ssoJoinAsGuestFragment)

    fun actionGlobalCallNotOpenFragment(): NavDirections =
        GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()
  }
}

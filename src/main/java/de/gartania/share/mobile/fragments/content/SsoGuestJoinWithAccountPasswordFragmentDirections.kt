/*
 * Supplies NavDirections for leaving the SSO guest join-with-password screen: three local actions
 * wrap generated action IDs, while call-not-open delegates to the guest graph's global directions.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.gartania.share.mobile.GuestNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * The private constructor means no instances are created; callers use only the companion
 * functions.
 */
class SsoGuestJoinWithAccountPasswordFragmentDirections private constructor() {
    
    companion object{

        public fun actionGlobalCallNotOpenFragment(): NavDirections =
            GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()

        /**
         * ActionOnlyNavDirections carries no arguments, so each local destination receives an
         * empty argument bundle.
         */
        public fun actionSsoGuestJoinWithAccountPasswordFragmentToLegalNoticeFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountPasswordFragment_to_legalNoticeFragment2)

        public fun actionSsoGuestJoinWithAccountPasswordFragmentToLoginScannerFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountPasswordFragment_to_loginScannerFragment2)

        public fun actionSsoGuestJoinWithAccountPasswordFragmentToSsoJoinAsGuestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ssoGuestJoinWithAccountPasswordFragment_to_ssoJoinAsGuestFragment)
    }
}

/*
 * Supplies NavDirections for leaving the SSO password screen. Most methods forward to the shared
 * global actions in LoginNavigationGraphDirections, and two wrap this screen's own action ids in
 * argument-free ActionOnlyNavDirections. No method keeps state, so they can be called in any
 * order.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.LoginNavigationGraphDirections
import de.gartania.share.mobile.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class SsoLoginPasswordFragmentDirections private constructor() {
    companion object {
        fun actionGlobalInit(): NavDirections = LoginNavigationGraphDirections.actionGlobalInit()

        fun actionGlobalLoginToEasyModeMenuFragment(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalLoginToEasyModeMenuFragment()

        /**
         * Built from this screen's own action id rather than a global action, so it carries no
         * arguments.
         */
        fun actionSsoLoginPasswordToSsoLoginEmail(): NavDirections
                = ActionOnlyNavDirections(R.id.action_ssoLoginPassword_to_ssoLoginEmail)

        fun actionGlobalSsoLoginEmail(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalSsoLoginEmail()

        fun actionGlobalSsoLoginWorkspace(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspace()

        fun actionGlobalSsoLoginWorkspaceDropdownFragment(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspaceDropdownFragment()

        fun actionGlobalEasyModeMenuFragment(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalEasyModeMenuFragment()

        fun actionGlobalContactsFragment(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalContactsFragment()

        /**
         * navigateToReports defaults to false, so actionGlobalWorkflowDetailsFragment(7) forwards
         * workflowID 7 with navigateToReports false.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false): NavDirections =
            LoginNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

        fun actionGlobalSsoLoginManually(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalSsoLoginManually()

        fun actionGlobalLoginScannerFragment3(): NavDirections =
            LoginNavigationGraphDirections.actionGlobalLoginScannerFragment3()

        /**
         * Built from this screen's own action id, unlike actionGlobalLoginScannerFragment3, which
         * forwards to the global action.
         */
        fun actionSsoLoginPasswordToLoginScannerFragment3(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ssoLoginPassword_to_loginScannerFragment3)
    }
}

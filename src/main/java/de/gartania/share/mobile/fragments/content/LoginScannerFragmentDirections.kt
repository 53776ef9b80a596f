/*
 * Exposes the login graph's global navigation actions from this screen's scope. Each companion
 * function forwards to the function of the same name on LoginNavigationGraphDirections and returns
 * its result unchanged.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.LoginNavigationGraphDirections

/**
 * The private constructor prevents instances, so the actions are reached only through the
 * companion object.
 */
class LoginScannerFragmentDirections private constructor() {
    companion object {
        /**
         * navigateToReports defaults to false, so actionGlobalWorkflowDetailsFragment(5) forwards
         * (5, false).
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false) =
            LoginNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)
        fun actionGlobalContactsFragment() = LoginNavigationGraphDirections.actionGlobalContactsFragment()
        fun actionGlobalEasyModeMenuFragment() = LoginNavigationGraphDirections.actionGlobalEasyModeMenuFragment()
        fun actionGlobalInit() = LoginNavigationGraphDirections.actionGlobalInit()
        fun actionGlobalLoginScannerFragment3() = LoginNavigationGraphDirections.actionGlobalLoginScannerFragment3()
        fun actionGlobalLoginToEasyModeMenuFragment() = LoginNavigationGraphDirections.actionGlobalLoginToEasyModeMenuFragment()
        fun actionGlobalSsoLoginEmail() = LoginNavigationGraphDirections.actionGlobalSsoLoginEmail()
        fun actionGlobalSsoLoginManually() = LoginNavigationGraphDirections.actionGlobalSsoLoginManually()
        fun actionGlobalSsoLoginWorkspace() = LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspace()
        fun actionGlobalSsoLoginWorkspaceDropdownFragment() = LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspaceDropdownFragment()
    }
}

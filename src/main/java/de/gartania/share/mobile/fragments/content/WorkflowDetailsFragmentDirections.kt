/*
 * Builds the navigation actions available from the workflow details screen, leading to workflow
 * details, contacts, the easy-mode menu, init and the login screens. Each function only forwards
 * its arguments to the function of the same name on LoginNavigationGraphDirections and returns the
 * NavDirections it gets back, the value androidx NavController.navigate accepts. Nothing is stored
 * between calls.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.LoginNavigationGraphDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so every action is reached through the companion, for
 * example WorkflowDetailsFragmentDirections.actionGlobalInit().
 */
class WorkflowDetailsFragmentDirections private constructor() {
    companion object {
        /**
         * workflowID has no default and must be given; navigateToReports falls back to false. Both
         * are passed on positionally in this order.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
                false): NavDirections =
                LoginNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                navigateToReports)

        fun actionGlobalContactsFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalContactsFragment()

        fun actionGlobalEasyModeMenuFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalEasyModeMenuFragment()

        fun actionGlobalInit(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalInit()

        fun actionGlobalLoginScannerFragment3(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalLoginScannerFragment3()

        fun actionGlobalLoginToEasyModeMenuFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalLoginToEasyModeMenuFragment()

        fun actionGlobalSsoLoginEmail(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginEmail()

        fun actionGlobalSsoLoginManually(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginManually()

        fun actionGlobalSsoLoginWorkspace(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspace()

        fun actionGlobalSsoLoginWorkspaceDropdownFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspaceDropdownFragment()
    }
}

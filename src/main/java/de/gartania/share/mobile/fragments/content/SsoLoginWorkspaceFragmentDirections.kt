/*
 * Supplies the NavDirections that lead away from the SSO workspace login screen. Global actions
 * are forwarded unchanged to LoginNavigationGraphDirections. Actions that start at this screen
 * wrap their R.id action id in ActionOnlyNavDirections, which carries no arguments. A
 * NavDirections value bundles an action id with its arguments for NavController.navigate.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.LoginNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * The private constructor prevents instances, so every factory lives in the companion object and
 * is called on the class name.
 */
class SsoLoginWorkspaceFragmentDirections private constructor() {
  companion object {
    fun actionGlobalContactsFragment(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalContactsFragment()

    fun actionGlobalEasyModeMenuFragment(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalEasyModeMenuFragment()

    fun actionGlobalInit(): NavDirections = LoginNavigationGraphDirections.actionGlobalInit()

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

    /**
     * Both values pass straight through to the graph-level action. Omitting navigateToReports
     * sends false, so actionGlobalWorkflowDetailsFragment(7) targets workflow 7 with
     * navigateToReports false.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections =
        LoginNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    /**
     * ActionOnlyNavDirections reports this action id and an empty argument bundle, so the
     * destination receives no arguments.
     */
    fun actionSsoLoginWorkspaceToLoginScannerFragment3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoLoginWorkspace_to_loginScannerFragment3)

    fun actionSsoLoginWorkspaceToSsoLoginEmail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoLoginWorkspace_to_ssoLoginEmail)

    fun actionSsoLoginWorkspaceToSsoLoginManually(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoLoginWorkspace_to_ssoLoginManually)

    fun actionSsoLoginWorkspaceToSsoLoginManuallyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoLoginWorkspace_to_ssoLoginManuallyFragment)
  }
}

/*
 * Navigation directions for the SSO email login screen. Three actions belong to this screen and
 * are wrapped as ActionOnlyNavDirections, which carry only a destination action id. The other
 * functions forward to the global action of the same name in LoginNavigationGraphDirections, so
 * this one object can reach destinations across the whole graph. Each function returns a
 * NavDirections value meant for a NavController navigate call, and the class keeps no state.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.LoginNavigationGraphDirections
import de.gartania.share.mobile.R

/**
 * The constructor is private, so the directions are reached only through the companion functions.
 */
public class SsoLoginEmailFragmentDirections private constructor() {
  public companion object {
    /**
     * No arguments are attached, so the destination gets an empty argument bundle. The same holds
     * for the other two local actions.
     */
    public fun actionSsoLoginEmailToSsoLoginPassword(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoLoginEmail_to_ssoLoginPassword)

    public fun actionSsoLoginEmailToSsoLoginWorkspace(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ssoLoginEmail_to_ssoLoginWorkspace)

    public fun actionLoginToContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_login_to_Contacts_Fragment)

    /**
     * navigateToReports defaults to false, so a caller can pass only a workflow id. Both values
     * are handed on unchanged.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections = LoginNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    public fun actionGlobalSsoLoginWorkspaceDropdownFragment(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspaceDropdownFragment()

        public fun actionGlobalContactsFragment(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalContactsFragment()

    public fun actionGlobalEasyModeMenuFragment(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalEasyModeMenuFragment()

    public fun actionGlobalInit(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalInit()

    public fun actionGlobalLoginScannerFragment3(): NavDirections = LoginNavigationGraphDirections.actionGlobalLoginScannerFragment3()

    public fun actionGlobalLoginToEasyModeMenuFragment(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalLoginToEasyModeMenuFragment()

    public fun actionGlobalSsoLoginEmail(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalSsoLoginEmail()

    public fun actionGlobalSsoLoginManually(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalSsoLoginManually()

    public fun actionGlobalSsoLoginWorkspace(): NavDirections =
        LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspace()
  }
}

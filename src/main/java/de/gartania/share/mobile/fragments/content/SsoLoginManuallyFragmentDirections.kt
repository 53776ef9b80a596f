/*
 * Navigation directions for the manual SSO login screen, which has no actions of its own. Every
 * function forwards to the global action of the same name in LoginNavigationGraphDirections, and
 * the set matches the global part of the email screen's directions. The class holds no state and
 * cannot be instantiated, so callers use the companion functions only.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.LoginNavigationGraphDirections

public class SsoLoginManuallyFragmentDirections private constructor() {
  public companion object {
    /**
     * The workflow id and the reports flag are passed on as they are. The flag is false unless the
     * caller sets it.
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

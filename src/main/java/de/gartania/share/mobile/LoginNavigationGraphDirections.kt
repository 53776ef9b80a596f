/*
 * Builds directions for the login graph. Most actions carry only an action id through
 * ActionOnlyNavDirections. The workflow details action instead carries a workflow id and a reports
 * flag in a Bundle built here, rather than forwarding to MobileNavigationDirections as the chat
 * graph's version does.
 */
package de.gartania.share.mobile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoginNavigationGraphDirections private constructor() {
  private data class ActionGlobalWorkflowDetailsFragment(
    val workflowID: Int,
    val navigateToReports: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_workflowDetailsFragment

    /**
     * Each read builds a new Bundle. The two keys use different styles, "workflowID" and
     * "navigate_to_reports", and the destination must read exactly these strings.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("workflowID", this.workflowID)
        result.putBoolean("navigate_to_reports", this.navigateToReports)
        return result
      }
  }

  companion object {
    fun actionGlobalContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_contactsFragment)

    fun actionGlobalEasyModeMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_easyModeMenuFragment)

    fun actionGlobalInit(): NavDirections = ActionOnlyNavDirections(R.id.action_global_Init)

    fun actionGlobalLoginScannerFragment3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_loginScannerFragment3)

    fun actionGlobalLoginToEasyModeMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_login_to_easyModeMenuFragment)

    fun actionGlobalSsoLoginEmail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_ssoLoginEmail)

    fun actionGlobalSsoLoginManually(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_ssoLoginManually)

    fun actionGlobalSsoLoginWorkspace(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_ssoLoginWorkspace)

    fun actionGlobalSsoLoginWorkspaceDropdownFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_ssoLoginWorkspaceDropdownFragment)

    /**
     * For example, actionGlobalWorkflowDetailsFragment(7) yields a Bundle with workflowID=7 and
     * navigate_to_reports=false.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections = ActionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)
  }
}

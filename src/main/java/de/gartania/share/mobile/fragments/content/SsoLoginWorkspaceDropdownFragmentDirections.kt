/*
 * Builds the navigation directions available from the workspace dropdown screen of the login flow.
 * Global actions are forwarded to LoginNavigationGraphDirections, so they use that graph's action
 * IDs and argument handling. Local actions wrap one action ID from R in ActionOnlyNavDirections.
 * The class keeps no state, and its private constructor leaves the companion as the only way in.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.LoginNavigationGraphDirections
import de.gartania.share.mobile.R

@Suppress("ClassName", "RedundantVisibilityModifier")
public class SsoLoginWorkspaceDropdownFragmentDirections private constructor() {
    public companion object {
        /**
         * Both arguments pass through unchanged. Calling actionGlobalWorkflowDetailsFragment(7)
         * yields directions with workflowID 7 and navigateToReports false, because false is the
         * default when the flag is omitted.
         */
        public fun actionGlobalWorkflowDetailsFragment(
            workflowID: Int,
            navigateToReports: Boolean = false
        ): NavDirections = LoginNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(
            workflowID = workflowID,
            navigateToReports = navigateToReports
        )

        /**
         * Each global action without arguments simply forwards to the graph-level method with the
         * same name.
         */
        public fun actionGlobalContactsFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalContactsFragment()

        public fun actionGlobalEasyModeMenuFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalEasyModeMenuFragment()

        public fun actionGlobalInit(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalInit()

        public fun actionGlobalLoginScannerFragment3(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalLoginScannerFragment3()

        public fun actionGlobalLoginToEasyModeMenuFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalLoginToEasyModeMenuFragment()

        public fun actionGlobalSsoLoginEmail(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginEmail()

        public fun actionGlobalSsoLoginManually(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginManually()

        public fun actionGlobalSsoLoginWorkspace(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspace()

        public fun actionGlobalSsoLoginWorkspaceDropdownFragment(): NavDirections =
                LoginNavigationGraphDirections.actionGlobalSsoLoginWorkspaceDropdownFragment()

        /**
         * Local actions are scoped to this destination's action IDs rather than the graph's global
         * ones. ActionOnlyNavDirections carries an empty arguments bundle, so these targets
         * receive no parameters.
         */
        public fun actionSsoLoginWorkspaceDropdownFragmentToLoginScannerFragment3():
                NavDirections =
                ActionOnlyNavDirections(R.id.action_ssoLoginWorkspaceDropdownFragment_to_loginScannerFragment3)

        public fun actionSsoLoginWorkspaceDropdownFragmentToSsoLoginEmail(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ssoLoginWorkspaceDropdownFragment_to_ssoLoginEmail)

        public fun actionSsoLoginWorkspaceDropdownFragmentToSsoLoginManually(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ssoLoginWorkspaceDropdownFragment_to_ssoLoginManually)
    }
}

/*
 * Holds the navigation actions available from the safety warning screen as functions that return
 * NavDirections. One action belongs to this screen, and three global actions are passed through
 * from CallNavigationDirections.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.CallNavigationDirections
import de.gartania.share.mobile.R

public class MobileSafetyWarningFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id with an empty argument bundle.
     */
    public fun actionMobileSafetywarningToPreCallFragmentStop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mobile_safetywarning_to_preCallFragmentStop)

    /**
     * Global actions simply delegate, so their ids are defined once in CallNavigationDirections.
     */
    public fun actionGlobalSilentRejoinFragment(): NavDirections =
        CallNavigationDirections.actionGlobalSilentRejoinFragment()

    public fun actionGlobalContactsFragment(): NavDirections =
        CallNavigationDirections.actionGlobalContactsFragment()

    public fun actionGlobalEasyModeMenuFragment(): NavDirections =
        CallNavigationDirections.actionGlobalEasyModeMenuFragment()
  }
}

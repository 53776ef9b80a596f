/*
 * Produces navigation directions for three global actions that take no arguments. Each one wraps a
 * resource action id in an ActionOnlyNavDirections.
 */
package de.gartania.share.mobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class CallNavigationDirections private constructor() {
  public companion object {
    public fun actionGlobalContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_contactsFragment)

    public fun actionGlobalEasyModeMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_easyModeMenuFragment)

    public fun actionGlobalSilentRejoinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_silentRejoinFragment)
  }
}

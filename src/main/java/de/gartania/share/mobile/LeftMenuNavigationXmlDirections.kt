/*
 * Offers two actions, one to leftCallMenuFragment and one to leftListMenuFragment. Each wraps only
 * an action id in ActionOnlyNavDirections, so no argument data travels with either.
 */
package de.gartania.share.mobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LeftMenuNavigationXmlDirections private constructor() {
  companion object {
    fun actionGlobalLeftCallMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_leftCallMenuFragment)

    fun actionGlobalLeftListMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_leftListMenuFragment)
  }
}

/*
 * Provides two navigation actions that take no arguments, one for the right-hand call menu and one
 * for the right-hand list menu, each built by wrapping a fixed action ID in
 * ActionOnlyNavDirections.
 */
package de.gartania.share.mobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RightMenuNavigationXmlDirections private constructor() {
  companion object {
    fun actionGlobalRightCallMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_RightCallMenuFragment)

    fun actionGlobalRightListMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_rightListMenuFragment)
  }
}

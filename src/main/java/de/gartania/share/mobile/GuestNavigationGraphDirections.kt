/*
 * Exposes a single action to callNotOpenFragment as ActionOnlyNavDirections, which carries only
 * the action id and empty arguments.
 */
package de.gartania.share.mobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class GuestNavigationGraphDirections private constructor() {
  companion object {
    fun actionGlobalCallNotOpenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_callNotOpenFragment)
  }
}

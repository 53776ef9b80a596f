/*
 * Exposes the navigation actions available from the silent rejoin screen. Three global actions are
 * delegated to CallNavigationDirections, and one argument-free action leads to the call stop
 * destination. The private constructor leaves the companion object as the only entry point.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.CallNavigationDirections
import de.gartania.share.mobile.R

class SilentRejoinFragmentDirections private constructor() {
  companion object {
    fun actionGlobalContactsFragment(): NavDirections =
        CallNavigationDirections.actionGlobalContactsFragment()

    fun actionGlobalEasyModeMenuFragment(): NavDirections =
        CallNavigationDirections.actionGlobalEasyModeMenuFragment()

    fun actionGlobalSilentRejoinFragment(): NavDirections =
        CallNavigationDirections.actionGlobalSilentRejoinFragment()

    fun actionSilentRejoinFragmentToCallFragmentStop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_silentRejoinFragment_to_callFragmentStop)
  }
}

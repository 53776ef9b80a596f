/*
 * Lists the navigation actions available from the pre-call screen. Three global call-graph actions
 * are forwarded to CallNavigationDirections, and a local action to the call fragment stop
 * destination is built directly from its resource id with no arguments.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.mobile.CallNavigationDirections
import de.gartania.share.mobile.R

class PreCallFragmentDirections private constructor() {
    companion object {
        fun actionGlobalContactsFragment(): NavDirections =
                CallNavigationDirections.actionGlobalContactsFragment()

        fun actionGlobalEasyModeMenuFragment(): NavDirections =
                CallNavigationDirections.actionGlobalEasyModeMenuFragment()

        fun actionGlobalSilentRejoinFragment(): NavDirections =
                CallNavigationDirections.actionGlobalSilentRejoinFragment()

        fun actionPreCallFragmentToCallFragmentStop(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preCallFragment_to_callFragmentStop)
    }
}

/*
 * Exposes the single navigation action offered by the call-not-open screen by forwarding to the
 * guest graph's shared action.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.GuestNavigationGraphDirections

class CallNotOpenFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCallNotOpenFragment(): NavDirections = GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()
  }
}

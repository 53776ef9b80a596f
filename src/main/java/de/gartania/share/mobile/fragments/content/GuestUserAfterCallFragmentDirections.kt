/*
 * Holds the navigation actions for the after-call screen on a class that cannot be instantiated.
 * Its one action returns the guest navigation graph's global directions unchanged.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.GuestNavigationGraphDirections

public class GuestUserAfterCallFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalCallNotOpenFragment(): NavDirections =
        GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()
  }
}

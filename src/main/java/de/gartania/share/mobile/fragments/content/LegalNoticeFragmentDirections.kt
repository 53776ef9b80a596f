/*
 * Exposes the guest graph's global call-not-open action under this fragment's own directions
 * class.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.GuestNavigationGraphDirections

class LegalNoticeFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCallNotOpenFragment() = GuestNavigationGraphDirections.actionGlobalCallNotOpenFragment()
  }
}

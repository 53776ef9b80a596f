/*
 * Casts the given activity to MainActivity; any other activity type throws ClassCastException.
 */
package de.gartania.share.mobile

import android.app.Activity

class MenuViewModelRightOwnerLookup(private val activity: Activity) : () -> MainActivity {
    override fun invoke(): MainActivity {
        return activity as MainActivity
    }
}

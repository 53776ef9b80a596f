/*
 * Adapts a plain Boolean function to the app bar's fallback navigate-up listener, returning its
 * result unchanged.
 */
package de.gartania.share.mobile

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return function()
    }
}

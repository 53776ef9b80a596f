/*
 * Two string constants marking login and logout success, reachable without an instance.
 */
package de.gartania.share.mobile.utils

class IntentVariables {
    companion object {
        const val loginSuccess : String = "LOGINSUCCESS"
        const val logoutSuccess : String = "LOGOUTSUCCESS"
    }
}

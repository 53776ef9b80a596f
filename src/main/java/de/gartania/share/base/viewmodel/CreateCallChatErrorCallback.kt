/*
 * Supplies an exception handler that ignores every exception passed to it.
 */
package de.gartania.share.base.viewmodel

internal object CreateCallChatErrorCallback : (Exception) -> Unit {
    override fun invoke(exception: Exception) { }

}

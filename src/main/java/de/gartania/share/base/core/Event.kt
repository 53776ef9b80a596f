/*
 * Wraps a value so that it is consumed once: the first getContentIfNotHandled call returns it and
 * sets hasBeenHandled, later calls return null, and peekContent always returns it.
 */
package de.gartania.share.base.core

/**
 * Class for simple Event object wrapper.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}

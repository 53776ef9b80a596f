/*
 * LiveData observer for Event values that passes the content to the callback only the first time
 * it is unhandled, so redelivering the same Event does nothing.
 */
package de.gartania.share.base.core

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, propagate only the content of the event once
 * to the [onEventUnhandledContent] method.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}

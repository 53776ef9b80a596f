/*
 * Lifecycle-bound one-shot observers: one waits for a successful web socket message with a given
 * id, the other takes the first value of any LiveData.
 */
package de.gartania.share.base.utility

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import de.gartania.share.base.core.Either
import de.gartania.share.base.websocket.WebSocketMessage

fun MutableLiveData<Either<WebSocketMessage>>.observeMessagewithIdOnce(
    lifecycleOwner: LifecycleOwner,
    id: Long,
    observer: Observer<Either<WebSocketMessage>>
) {
    observe(lifecycleOwner, object : Observer<Either<WebSocketMessage>> {
        override fun onChanged(message: Either<WebSocketMessage>) {
            // Failures and messages with other ids are skipped and keep this observer registered;
            // the caller's observer runs before removal.
            if(message is Either.Success) {
                if(message.data.id == id) {
                    observer.onChanged(message)
                    this@observeMessagewithIdOnce.removeObserver(this)
                }
            }
        }
    })
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}

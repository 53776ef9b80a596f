/*
 * Forwards user online-state events from the shared websocket to the callback passed to invoke,
 * skipping any event that lacks a user id, username or type.
 */
package de.gartania.share.base.usecases

import android.util.Log
import de.gartania.share.base.viewmodel.WebSocketViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListenForUserOnlineStateUseCase: KoinComponent {

    val webSocketViewModel: WebSocketViewModel by inject()

    /**
     * Holds the one running collector; invoke cancels it before launching a new one, so repeated
     * calls do not stack collectors.
     */
    private var job: Job? = null


    operator fun invoke(
        function: (userId: Int, username: String, type: String) -> Unit
    ) {
        // invoke returns immediately; collecting continues in GlobalScope until the flow completes,
        // throws, or invoke is called again.
        job?.cancel()
        job = GlobalScope.launch {

            try {
                // If shareWebsocket is unset, the !! throws and the catch only logs it, so no
                // events arrive and nothing retries.
                webSocketViewModel.shareWebsocket!!.listenForUserOnlineState().collect {

                    // Events missing any field are dropped silently, because the callback only
                    // takes non-null values.
                    if(it.username() != null && it.userId() != null && it.type != null ) {
                        function(it.userId()!!, it.username()!!, it.type!!)
                    }

                }
            } catch (e: Exception) {
                Log.e("ListenForUser", e.toString())
            }


        }
    }
}

/*
 * Suspending callback that turns picture-in-picture on, targeting the Chats destination with the
 * current call ID and the chat ID given at construction.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.stop.OnPipMainActivityDestination
import kotlinx.coroutines.CoroutineScope

class StartCallPipModeLambda(private val fragment: CallFragment, private val chatId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call ID is read from the provider when invoked, not when this object is built.
        fragment.pipModeStateProvider.setPipModeEnabled(
            true,
            OnPipMainActivityDestination.Chats,
            fragment.callModelProvider.instance.callId,
            chatId
        )
    }
}

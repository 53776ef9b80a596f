/*
 * Failure callback for a message translation. It publishes the exception as a one-shot error event
 * and sets the state back to ready, so translating can start again.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.Event

internal class TranslationErrorHandler(
    private val viewModel: ChatsViewModel,
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel._errorEvent.postValue(Event(it))
        viewModel._messageTranslationState
            .postValue(ChatsViewModel.MessageTranslationState.READY_TO_TRANSLATE)
    }
}

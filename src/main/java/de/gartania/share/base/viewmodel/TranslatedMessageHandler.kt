/*
 * Success callback for a message translation. It writes the translated text into the chat message
 * content and marks the translation finished.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.TranslatedMessageEntity

internal class TranslatedMessageHandler(
    private val viewModel: ChatsViewModel,
) : (TranslatedMessageEntity) -> Unit {
    override fun invoke(translatedMessage: TranslatedMessageEntity) {
        // Both updates use postValue, so the callback may run off the main thread. The values are
        // applied later on it.
        viewModel.chatMessageContent.postValue(translatedMessage.message)
        viewModel._messageTranslationState
            .postValue(ChatsViewModel.MessageTranslationState.TRANSLATION_FINISHED)
    }
}

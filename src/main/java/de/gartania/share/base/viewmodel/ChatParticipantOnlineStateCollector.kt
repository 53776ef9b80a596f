/*
 * Watches websocket messages and asks the chat group participant list view model to refresh. The
 * caller collects a message flow into it.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ChatParticipantOnlineStateCollector(
    private val viewModel: ChatsViewModel,
) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) {
        // A message missing its username, user id or type is dropped. If no participant list view
        // model is set, the safe call skips the refresh.
        if (value.username() != null &&
            value.userId() != null &&
            value.type != null
        ) {
            viewModel.chatGroupParticipantListViewModel?.updateNeeded()
        }
    }
}

/*
 * Flow collector bound to one ContactViewModel: each websocket message with a non-null userId()
 * marks the possible-chat-users list as needing an update, and other messages are ignored.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the contact list on each online-state message that names a user.
 */
internal class PossibleChatUserOnlineStateCollector(
    private val viewModel: ContactViewModel,
) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) {
        if (value.userId() != null) {
            viewModel.possibleChatUsersRecyclerListViewModel.updateNeeded()
        }
    }
}

/*
 * Takes each WebSocket message from a collected flow and flags the internal-users list model for
 * an update when the message is complete.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect flow
 */
internal class ContactViewModelInitInternalContactsListViewModel1_1(private val contactViewModel: ContactViewModel) : FlowCollector<WebSocketMessage> {
	override suspend fun emit(message: WebSocketMessage) {
		// A message that lacks a username, a user id or a type is ignored.
		if (message.username() != null && message.userId() != null && message.type != null) {
			contactViewModel.internalUsersRecyclerListViewModel.updateNeeded()
		}
	}
}

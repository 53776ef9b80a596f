/*
 * Writes every WebSocket message it receives to the debug log through Timber, in string form, and
 * does nothing else with it.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Collect flow
 */
internal object ContactViewModelInitContactsListViewModel2_1 : FlowCollector<WebSocketMessage> {
	override suspend fun emit(message: WebSocketMessage) {
		Timber.d("$message")
	}
}

/*
 * On each websocket message whose case id equals caseId, posts a new Event wrapping that id to the
 * view model's _updatedCaseEvent.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.Event
import de.gartania.share.base.websocket.WebSocketMessage

private class TeamsListener1(private val caseId: Int, private val viewModel: CasesViewModel) :
    (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) {
        if (message.getCaseId() == caseId) {
            viewModel._updatedCaseEvent.postValue(Event(caseId))
        }
    }
}

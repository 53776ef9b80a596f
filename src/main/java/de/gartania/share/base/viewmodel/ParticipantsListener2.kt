/*
 * Refreshes the participant list when a websocket message's participants case id equals caseId;
 * any other message changes nothing.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

private class ParticipantsListener2(private val caseId: Int, private val viewModel: CasesViewModel) :
    (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) {
        if (message.getParticipantsCaseId() == caseId) {
            viewModel.participantRecyclerListViewModel.refresh()
        }
    }
}

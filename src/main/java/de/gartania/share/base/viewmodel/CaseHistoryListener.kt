/*
 * Refreshes the case history list for each websocket message whose case id, read through caseId(),
 * equals the fixed caseId.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

private class CaseHistoryListener(private val caseId: Int, private val viewModel: CasesViewModel) :
    (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) {
        val newCaseId = message.caseId()
        if (newCaseId != null && newCaseId == caseId) {
            viewModel.caseHistoryRecyclerListViewModel.refresh()
        }
    }
}

/*
 * Refreshes the case process list for each websocket message whose documents case id equals caseId
 * and ignores all other messages.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

private class CaseProcessListener1(private val caseId: Int, private val viewModel: CasesViewModel) :
    (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) {
        if (message.getDocumentsCaseId() == caseId) {
            viewModel.caseProcessRecyclerListViewModel.refresh()
        }
    }
}

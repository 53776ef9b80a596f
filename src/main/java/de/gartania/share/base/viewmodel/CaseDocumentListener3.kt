/*
 * Refreshes the case documents list for each websocket message whose documents case id matches
 * caseId.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

private class CaseDocumentListener3(private val caseId: Int?, private val viewModel: CasesViewModel) :
    (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) {
        val newCaseId = message.getDocumentsCaseId()
        // A null caseId never matches, and an absent documents list view model is skipped.
        if (caseId != null && newCaseId == caseId) {
            viewModel.caseDocumentsRecyclerListViewModel?.refresh()
        }
    }
}

/*
 * Flow collector for case list events that refreshes the cases list only on a Refresh event and
 * ignores every other event.
 */
package de.gartania.share.base.viewmodel

import caselist.CaseListEvents
import kotlinx.coroutines.flow.FlowCollector

private class CaseListCollector(private val viewModel: CasesViewModel) :
    FlowCollector<CaseListEvents.CasesListEvent> {
    override suspend fun emit(value: CaseListEvents.CasesListEvent) {
        if (value is CaseListEvents.CasesListEvent.Refresh) {
            viewModel.casesListViewModel.refresh(true)
        }
    }
}

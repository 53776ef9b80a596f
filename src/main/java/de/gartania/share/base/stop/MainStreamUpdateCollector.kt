/*
 * Forwards each non-null main stream configuration to the view model and drops null emissions.
 */
package de.gartania.share.base.stop

import kotlinx.coroutines.flow.FlowCollector

private class MainStreamUpdateCollector(private val viewModel: CallFragmentViewModel) : FlowCollector<WSMainStreamConfig?> {
    override suspend fun emit(mainStreamConfig: WSMainStreamConfig?) {
        mainStreamConfig?.let {
            viewModel.onMainStreamStateUpdated(it)
        }
    }
}

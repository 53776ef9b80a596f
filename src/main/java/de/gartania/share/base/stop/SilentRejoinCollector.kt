/*
 * Collects a Unit flow; each emitted value makes callActivityViewModel disconnect for a silent
 * rejoin.
 */
package de.gartania.share.base.stop

import kotlinx.coroutines.flow.FlowCollector

internal class SilentRejoinCollector(
    private val model: PublishViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.callActivityViewModel.disconnectForSilentRejoin()
    }
}

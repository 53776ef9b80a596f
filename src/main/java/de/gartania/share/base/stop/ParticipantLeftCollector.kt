/*
 * Forwards each participant that left to the view model's onParticipantLeftCall without filtering.
 */
package de.gartania.share.base.stop

import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantLeftCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<ICallParticipant> {

    override suspend fun emit(value: ICallParticipant) {
        model.onParticipantLeftCall(value)
    }
}

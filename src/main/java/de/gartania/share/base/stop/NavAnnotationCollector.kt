/*
 * Passes each navigation annotation unchanged to the call model's nav annotation flow, with no
 * filtering or error handling.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import kotlinx.coroutines.flow.FlowCollector

internal class NavAnnotationCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<WSCallAnnotation> {

    override suspend fun emit(value: WSCallAnnotation) {
        model.callModelProvider.instance.addNavAnnotationToFlow(value)
    }
}

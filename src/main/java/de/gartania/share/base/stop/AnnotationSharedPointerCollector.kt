/*
 * Passes each shared-pointer annotation unchanged to the call model's annotations flow, with no
 * filtering, disconnect check or error handling.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import kotlinx.coroutines.flow.FlowCollector

internal class AnnotationSharedPointerCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<WSCallAnnotation> {

    override suspend fun emit(value: WSCallAnnotation) {
        model.callModelProvider.instance.addSharedPointerToAnnotationsFlow(value)
    }
}

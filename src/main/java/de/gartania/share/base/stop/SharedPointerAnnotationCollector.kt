/*
 * Adds each shared-pointer annotation that the flow emits to the current call model instance, in
 * the order it arrives.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import kotlinx.coroutines.flow.FlowCollector

class SharedPointerAnnotationCollector(private val viewModel: PublishViewModel) :
    FlowCollector<WSCallAnnotation> {
    override suspend fun emit(value: WSCallAnnotation) {
        viewModel.callModelProvider.instance.addSharedPointer(value)
    }
}

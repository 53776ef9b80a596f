/*
 * Passes every annotation a flow emits straight to the call fragment's animation container,
 * without filtering or buffering.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import kotlinx.coroutines.flow.FlowCollector

class AnnotationCollector(private val fragment: CallFragment) : FlowCollector<WSCallAnnotation> {
    override suspend fun emit(annotation: WSCallAnnotation) {
        fragment.viewDataBinding.animationContainer.handleAnnotationMessage(annotation)
    }

}

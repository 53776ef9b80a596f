/*
 * Shows a shared pointer by handing its message to the AnnotationLayout on construction, and
 * clears it later with a message that carries only the pointer's id.
 */
package de.gartania.share.base.webrtc.annotation

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallSharedPointerAnnotation
import de.gartania.share.base.webrtc.AnnotationLayout

/** A participant's shared pointer on the layout's scene. */
class AnnotationSharedPointer(annotation: WSCallSharedPointerAnnotation, private val layout: AnnotationLayout) {
    /**
     * Only the id is kept, because the clear message needs nothing else.
     */
    private val id = annotation.id

    init {
        layout.handleAnnotationMessage(WSCallAnnotation(annotation))
    }

    /**
     * Asks the scene's annotation manager to lay out again; does nothing while that manager is
     * null.
     */
    fun refreshLayout() {
        layout.annotationScene.shareAnnotationManager?.refreshLayout()
    }

    fun remove() {
        layout.handleAnnotationMessage(WSCallAnnotation(WSCallSharedPointerAnnotation(WSCallAnnotationAction.clear, id)))
    }
}

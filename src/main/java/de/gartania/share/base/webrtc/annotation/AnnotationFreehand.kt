/*
 * Wraps a freehand annotation message. Constructing one hands the message to the AnnotationLayout,
 * and remove wipes all of the layout scene's ANNOTATIONS children.
 */
package de.gartania.share.base.webrtc.annotation

import de.gartania.share.base.annotation.core.scene.Scene
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.webrtc.AnnotationLayout

/** A freehand drawing shown on the layout's scene as a static annotation. */
class AnnotationFreehand(annotation: WSCallFreehandAnnotation, private val layout: AnnotationLayout) {
    /**
     * Sends the annotation unchanged, with whatever action it already carries.
     */
    init {
        layout.handleAnnotationMessage(WSCallAnnotation(annotation))
    }

    /** Static annotations are not kept apart, so removing one clears the static drawings. */
    fun remove() {
        layout.annotationScene.removeAllChildren(Scene.ModelType.ANNOTATIONS)
    }
}

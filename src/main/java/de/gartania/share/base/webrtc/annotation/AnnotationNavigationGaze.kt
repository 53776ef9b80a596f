/*
 * Keeps a gaze annotation's id, relative position and color, and turns each change into a message
 * for the AnnotationLayout. It sends place on construction, update on moves and clear on removal,
 * each message built from the current fields.
 */
package de.gartania.share.base.webrtc.annotation

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallNavigationGazeAnnotation
import de.gartania.share.base.webrtc.AnnotationLayout

/** A gaze annotation on the layout's scene, placed on creation and moved or removed later. */
class AnnotationNavigationGaze(annotation: WSCallNavigationGazeAnnotation, private val layout: AnnotationLayout) {
    /**
     * Only the id is fixed; position and color can change after creation.
     */
    private val id = annotation.id
    private var x2d = annotation.x2d
    private var y2d = annotation.y2d
    private var currentColor = annotation.color

    init {
        send(WSCallAnnotationAction.place)
    }

    /**
     * x and y replace the stored position, and the update message also carries the current color.
     */
    fun setRelativePosition(x: Float, y: Float) {
        x2d = x
        y2d = y
        send(WSCallAnnotationAction.update)
    }

    /** Takes effect when the gaze is placed again; an update only moves it. */
    fun setColor(color: String) {
        currentColor = color
    }

    fun refreshLayout() {
        // Asks the scene's annotation manager to lay out again; does nothing while that manager is
        // null.
        layout.annotationScene.shareAnnotationManager?.refreshLayout()
    }

    fun remove() = send(WSCallAnnotationAction.clear)

    /**
     * Every message carries the full current state, so the receiver never needs earlier messages
     * to know position or color.
     */
    private fun send(action: WSCallAnnotationAction) {
        layout.handleAnnotationMessage(WSCallAnnotation(WSCallNavigationGazeAnnotation(action, id, x2d, y2d, currentColor)))
    }
}

/*
 * Keeps a walk annotation's id, color and texture, and sends a full message to the
 * AnnotationLayout: place on creation and on color changes, update on texture changes, clear on
 * removal.
 */
package de.gartania.share.base.webrtc.annotation

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation
import de.gartania.share.base.webrtc.AnnotationLayout

/** A walk arrow on the layout's scene, placed on creation and changed or removed later. */
class AnnotationNavigationWalk(annotation: WSCallNavigationWalkAnnotation, private val layout: AnnotationLayout) {
    private val id = annotation.id
    private var currentColor = annotation.color
    private var texture = annotation.texture

    init {
        send(WSCallAnnotationAction.place)
    }

    /**
     * The new texture is stored first, so the update message already carries it.
     */
    fun setNavigationWalkTexture(texture: WSCallNavigationWalkAnnotation.Texture) {
        this.texture = texture
        send(WSCallAnnotationAction.update)
    }

    /**
     * Unlike a texture change, a color change re-places the arrow, so the new color shows at once;
     * a null color is passed on as is.
     */
    fun setColor(color: String?) {
        currentColor = color
        send(WSCallAnnotationAction.place)
    }

    fun refreshLayout() {
        layout.annotationScene.shareAnnotationManager?.refreshLayout()
    }

    fun remove() = send(WSCallAnnotationAction.clear)

    /**
     * Each message is built from the current fields, so the last color and texture set are always
     * sent together.
     */
    private fun send(action: WSCallAnnotationAction) {
        layout.handleAnnotationMessage(WSCallAnnotation(WSCallNavigationWalkAnnotation(action, id, currentColor, texture)))
    }
}

/*
 * Each layer is a CopyOnWriteArrayList: a change copies the list, and draw's loop iterates a
 * snapshot, so adding or removing from another thread never breaks a loop in progress; the change
 * shows in the next loop over that layer.
 */
package de.gartania.share.base.annotation.core.scene

import android.opengl.GLES20
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.model.Rectangle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The models drawn over the video, in layers drawn in the order of [ModelType] (background first).
 * Models are added and removed from any thread while the GL thread draws.
 */
open class Scene(val sceneParams: SceneParams) {
    enum class ModelType { BACKGROUND, ANNOTATIONS, NAVIGATION_POINTERS, SHARED_POINTERS }

    /**
     * associateWith fills in every ModelType, so getValue never throws here.
     */
    private val layers = ModelType.values().associateWith { CopyOnWriteArrayList<Rectangle>() }

    fun addChild(model: Rectangle, type: ModelType) {
        layers.getValue(type).add(model)
    }

    fun removeChild(model: Rectangle, type: ModelType) {
        layers.getValue(type).remove(model)
    }

    fun removeAllChildren(type: ModelType) {
        layers.getValue(type).clear()
    }

    fun addBackground(model: Rectangle) = addChild(model, ModelType.BACKGROUND)

    /**
     * Returns the live list, not a copy; iterating it sees a snapshot.
     */
    fun children(type: ModelType): List<Rectangle> = layers.getValue(type)

    /** Called on the GL thread each time the surface is created. */
    open fun onAttach(rendererParams: RendererParams) {}

    open fun onSurfaceChanged(rendererParams: RendererParams, width: Int, height: Int) {
        // The viewport covers the whole surface, and the camera rebuilds its projection for the
        // new aspect.
        GLES20.glViewport(0, 0, width, height)
        sceneParams.camera.setViewport(width, height)
    }

    fun draw(rendererParams: RendererParams, nowMs: Long) {
        for (type in ModelType.values()) {
            for (model in layers.getValue(type)) {
                model.draw(rendererParams, sceneParams.camera.projection, nowMs)
            }
        }
    }
}

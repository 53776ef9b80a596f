/*
 * Holds the projection every model is drawn with; setVerticalSizeInUnits and setViewport rebuild
 * it at once, while setPivot and setMaximumVisibleArea take effect only at the next rebuild.
 */
package de.gartania.share.base.annotation.core.scene

import android.opengl.Matrix
import de.gartania.share.base.annotation.primitive.Align

/**
 * Orthographic view of the scene: [verticalSize] units high, as wide as the viewport's aspect
 * gives, both capped by the maximum visible area; the pivot says which point of the view is the
 * scene origin.
 */
class Camera {
    private var pivotAlign = Align.CENTER
    private var maxWidth = Float.MAX_VALUE
    private var maxHeight = Float.MAX_VALUE
    private var verticalSize = 2f
    private var aspect = 1f
    val projection = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    fun setPivot(align: Align) {
        pivotAlign = align
    }

    fun setMaximumVisibleArea(width: Float, height: Float) {
        maxWidth = width
        maxHeight = height
    }

    fun setVerticalSizeInUnits(units: Float) {
        verticalSize = units
        setProjectionMatrix()
    }

    fun setViewport(width: Int, height: Int) {
        // A zero or negative height keeps the previous aspect instead of dividing by zero.
        if (height > 0) aspect = width.toFloat() / height
        setProjectionMatrix()
    }

    fun setProjectionMatrix() {
        val h = minOf(verticalSize, maxHeight)
        val w = minOf(h * aspect, maxWidth)
        // Example: 2 units high at aspect 1.5 gives w 3; with CENTER, left is -1.5 and bottom -1,
        // so x spans -1.5..1.5 and y spans -1..1.
        val left = -pivotAlign.fx * w
        val bottom = -pivotAlign.fy * h
        Matrix.orthoM(projection, 0, left, left + w, bottom, bottom + h, -10f, 10f)
    }
}

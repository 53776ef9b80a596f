/*
 * A model's place, size and per-axis rotation in degrees; matrix() turns them into the model
 * matrix that Rectangle multiplies with the camera projection.
 */
package de.gartania.share.base.annotation.core

import android.opengl.Matrix
import de.gartania.share.base.annotation.primitive.Axis
import de.gartania.share.base.annotation.primitive.Vector2
import de.gartania.share.base.annotation.primitive.Vector3

/** Position, scale and rotation (degrees per axis) of a model in the scene. */
class Transform {
    val position = Vector3(0f, 0f, 0f)
    val scale = Vector3(1f, 1f, 1f)
    val rotation = Vector3(0f, 0f, 0f)

    /**
     * Only x and y change; z keeps its current value.
     */
    fun setPosition(p: Vector2) = setPosition(p.x, p.y, position.z)

    fun setPosition(x: Float, y: Float, z: Float) {
        position.x = x
        position.y = y
        position.z = z
    }

    fun setScale(x: Float, y: Float, z: Float) {
        scale.x = x
        scale.y = y
        scale.z = z
    }

    fun setRotation(axis: Axis, degrees: Float) {
        when (axis) {
            Axis.X -> rotation.x = degrees
            Axis.Y -> rotation.y = degrees
            Axis.Z -> rotation.z = degrees
        }
    }

    /** Model matrix: translate, then rotate about X, Y, Z, then scale. */
    fun matrix(): FloatArray {
        val m = FloatArray(16)
        Matrix.setIdentityM(m, 0)
        // Each Matrix call multiplies on the right, so a vertex is scaled first, then turned about
        // Z, Y and X, then moved: scaling and rotation happen about the model's own origin (for
        // Rectangle, its pivot), not the scene origin.
        Matrix.translateM(m, 0, position.x, position.y, position.z)
        // A zero angle skips rotateM, which would leave the matrix unchanged anyway.
        if (rotation.x != 0f) Matrix.rotateM(m, 0, rotation.x, 1f, 0f, 0f)
        if (rotation.y != 0f) Matrix.rotateM(m, 0, rotation.y, 0f, 1f, 0f)
        if (rotation.z != 0f) Matrix.rotateM(m, 0, rotation.z, 0f, 0f, 1f)
        Matrix.scaleM(m, 0, scale.x, scale.y, scale.z)
        return m
    }
}

/*
 * Draws one quad per frame: it advances its animation into the transform, multiplies the camera
 * projection by the model matrix, passes corners and texture coordinates as client-side arrays,
 * and draws either a texture or flat white; shader and texture come from the managers in
 * RendererParams.
 */
package de.gartania.share.base.annotation.model

import android.opengl.GLES20
import android.opengl.Matrix
import de.gartania.share.base.annotation.animation.Animation
import de.gartania.share.base.annotation.core.ModelParams
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.primitive.Align
import de.gartania.share.base.annotation.primitive.Vector2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A flat width x height quad placed by its [pivot] at the transform's position. relativePosition
 * keeps where the annotation sits on the video (0..1 on both axes) so it can be placed again after
 * a resize or zoom.
 */
class Rectangle private constructor(val width: Float, val height: Float, val pivot: Align, textureId: Int, val hasTexture: Boolean) {
    val modelParams = ModelParams().apply { setTextureId(textureId) }
    var relativePosition = Vector2(0f, 0f)
    private var anim: Animation? = null
    /**
     * Stays -1 until the first draw, which records its time, so elapsed time starts at 0 on the
     * first drawn frame.
     */
    private var animationStart = -1L

    fun setAnimation(animation: Animation) {
        anim = animation
        // A new animation starts from 0 on its next drawn frame, not from when it was set.
        animationStart = -1L
    }

    /** The corners, counter-clockwise from the bottom left, relative to the position. */
    fun corners(): FloatArray {
        val left = -pivot.fx * width
        // Example: width 2, height 1 and CENTER_RIGHT give left -2 and bottom -0.5, so the quad
        // spans x -2..0 and y -0.5..0.5.
        val bottom = -pivot.fy * height
        // The order is bottom left, bottom right, top left, top right, which a triangle strip
        // needs to cover the quad.
        return floatArrayOf(left, bottom, 0f, left + width, bottom, 0f, left, bottom + height, 0f, left + width, bottom + height, 0f)
    }

    /** Advances the animation to [nowMs] and draws the quad with [projection]. */
    fun draw(rp: RendererParams, projection: FloatArray, nowMs: Long) {
        anim?.let {
            if (animationStart < 0) animationStart = nowMs
            it.apply(modelParams.transform, nowMs - animationStart)
        }
        // With no shader, or one ShaderManager has not linked, nothing is drawn, though the
        // animation has already advanced.
        val shader = modelParams.shader ?: return
        val program = rp.managers.shaderManager.program(shader) ?: return
        val mvp = FloatArray(16)
        Matrix.multiplyMM(mvp, 0, projection, 0, modelParams.transform.matrix(), 0)
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVP"), 1, false, mvp, 0)
        attribute(program, "aPosition", 3, corners())
        // TEX_COORDS pairs (0,1) with the bottom left through (1,0) at the top right, so the
        // bitmap's top row lands on the quad's top edge.
        attribute(program, "aTexCoord", 2, TEX_COORDS)
        // The shader must sample a texture and the builder must have called setHasTexture;
        // setTexture alone is not enough.
        if (shader.textured && hasTexture) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            rp.managers.textureManager.bind(modelParams.textureId)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        } else {
            GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uColor"), 1f, 1f, 1f, 1f)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private fun attribute(program: Int, name: String, size: Int, values: FloatArray) {
        val location = GLES20.glGetAttribLocation(program, name)
        GLES20.glEnableVertexAttribArray(location)
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer(values))
    }

    class Builder {
        private var width = 1f
        private var height = 1f
        private var pivot = Align.CENTER
        private var textureId = -1
        private var hasTexture = false

        fun setSize(width: Float, height: Float) = apply { this.width = width; this.height = height }
        fun setPivotAlignment(align: Align) = apply { pivot = align }
        fun setTexture(textureId: Int) = apply { this.textureId = textureId }
        fun setHasTexture() = apply { hasTexture = true }
        fun build() = Rectangle(width, height, pivot, textureId, hasTexture)
    }

    companion object {
        // bitmap rows run top down, so v = 0 is the top edge
        private val TEX_COORDS = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

        fun builder() = Builder()

        /**
         * GL reads vertex arrays from native memory, so the buffer is direct and in native byte
         * order, at 4 bytes per float.
         */
        private fun buffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}

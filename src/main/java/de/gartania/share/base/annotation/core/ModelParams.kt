/*
 * Per-model draw settings that Rectangle.draw reads each frame; until setShader is called the
 * shader is null and the model is not drawn.
 */
package de.gartania.share.base.annotation.core

import de.gartania.share.base.annotation.core.shader.Shader

/** How a model is drawn: its transform, its shader and the texture it samples (-1 for none). */
class ModelParams {
    val transform = Transform()
    private var shaderInUse: Shader? = null
    private var textureInUse = -1
    val shader: Shader? get() = shaderInUse
    val textureId: Int get() = textureInUse

    fun setShader(shader: Shader) {
        shaderInUse = shader
    }

    fun setTextureId(id: Int) {
        textureInUse = id
    }
}

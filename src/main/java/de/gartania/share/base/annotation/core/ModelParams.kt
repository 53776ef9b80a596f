package de.gartania.share.base.annotation.core

import de.gartania.share.base.annotation.core.shader.Shader

/** How a model is drawn: its transform, its shader and the texture it samples (-1 for none). */
class ModelParams {
    val transform = Transform()
    var shader: Shader? = null
        private set
    var textureId = -1
        private set

    fun setShader(shader: Shader) {
        this.shader = shader
    }

    fun setTextureId(id: Int) {
        textureId = id
    }
}

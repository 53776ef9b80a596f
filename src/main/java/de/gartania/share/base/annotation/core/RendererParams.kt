/*
 * Bundles what drawing needs; each instance creates its own managers, so compiled programs and
 * uploaded textures belong to one RendererParams.
 */
package de.gartania.share.base.annotation.core

import android.content.Context
import de.gartania.share.base.annotation.core.shader.ShaderManager
import de.gartania.share.base.annotation.core.texture.TextureManager

/** What a scene draws with: the app context (for drawables) and the shader and texture managers. */
class RendererParams(val context: Context) {
    val managers = Managers()

    class Managers {
        val shaderManager = ShaderManager()
        val textureManager = TextureManager()
    }
}

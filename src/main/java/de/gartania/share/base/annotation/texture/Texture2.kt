/*
 * Wraps an existing bitmap as is, with nothing drawn; repeating starts false, so TextureManager
 * clamps its edges.
 */
package de.gartania.share.base.annotation.texture

import android.graphics.Bitmap
import de.gartania.share.base.annotation.core.texture.ITexture

/** A texture made straight from a bitmap, such as a frozen video picture. */
class Texture2(val name: String, private val bitmap: Bitmap) : ITexture {
    override var repeating = false
    override fun bitmap(): Bitmap = bitmap
}

/*
 * TextureManager reads bitmap() and repeating each time it uploads an image.
 */
package de.gartania.share.base.annotation.core.texture

import android.graphics.Bitmap

/** Image data a model can sample; [repeating] makes it wrap instead of clamping at the edges. */
interface ITexture {
    var repeating: Boolean
    fun bitmap(): Bitmap
}

/*
 * Makes the annotation image at most once: by lazy computes it on the first bitmap() call,
 * synchronized by default, and every later call returns the same bitmap.
 */
package de.gartania.share.base.annotation.texture

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.core.texture.ITexture

/**
 * An annotation image: [bitmap] when given, else the drawable [tintedRes] tinted with [color] and
 * the drawable [overlayRes] drawn as it is, the tinted one over the other when [tintOnTop].
 * The image is drawn once, when first asked for.
 */
class Texture(
    private val rp: RendererParams,
    private val tintedRes: Int,
    private val color: Int?,
    private val overlayRes: Int?,
    private val tintOnTop: Boolean = false,
    private val bitmap: Bitmap? = null
) : ITexture {
    override var repeating = false
    private val drawn: Bitmap by lazy { bitmap ?: draw() }

    override fun bitmap(): Bitmap = drawn

    private fun draw(): Bitmap {
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // of the same resource; the !! throws if the resource is missing.
        val tinted = ContextCompat.getDrawable(rp.context, tintedRes)!!.mutate()
        color?.let { tinted.setTint(it) }
        val overlay = overlayRes?.let { ContextCompat.getDrawable(rp.context, it) }
        // A drawable with no intrinsic size reports 0 or less and gets SIZE, 128 pixels; the
        // overlay is stretched to the same size.
        val width = tinted.intrinsicWidth.takeIf { it > 0 } ?: SIZE
        val height = tinted.intrinsicHeight.takeIf { it > 0 } ?: SIZE
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Later entries paint over earlier ones; a missing overlay drops out through
        // listOfNotNull.
        val layers = if (tintOnTop) listOfNotNull(overlay, tinted) else listOfNotNull(tinted, overlay)
        for (layer in layers) {
            layer.setBounds(0, 0, width, height)
            layer.draw(canvas)
        }
        return result
    }

    private companion object {
        const val SIZE = 128
    }
}

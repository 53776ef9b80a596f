/*
 * Image view that shows a bitmap with an accent-colored rectangle outlining a zoom region.
 * setZoomImage stores the plain bitmap. setZoomPoints or setPoints store two corners as fractions
 * of the bitmap size and call onZoomChanged, which draws the outline on a fresh copy. The
 * rectangle appears only when both bitmap and points are set. Setting a new image shows it without
 * the outline until the points are set again.
 */
package de.gartania.share.base.utility

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.WSZoomDataStop

class ZoomPreview(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var paint = Paint()
    var unzoomedBitmap: Bitmap? = null
    private var points: Pair<PointF, PointF>? = null

    /**
     * Treats the value as dp and scales it by system density, e.g. 8 at density 2.0 gives 16 px.
     */
    private fun getPx(px: Float): Float {
        val r = Resources.getSystem()
        return px * r.displayMetrics.density
    }

    fun onZoomChanged() {
        if (unzoomedBitmap != null && points != null) {
            // Drawing onto a new RGB_565 copy leaves unzoomedBitmap unmarked, so the next change
            // starts clean. Any alpha is dropped.
            val bitmap = Bitmap.createBitmap(unzoomedBitmap!!.width, unzoomedBitmap!!.height, Bitmap.Config.RGB_565)
            paint.color = ContextCompat.getColor(ShareApp.context, R.color.shareColorAccent)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = getPx(8f)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(unzoomedBitmap!!, 0f, 0f, null)
            // Fractions scale to pixels and negatives clamp to 0. For example, first.x 0.25 on a
            // 400-wide canvas gives 100, and -0.1 gives 0.
            canvas.drawRect(
                    if (points!!.first.x * canvas.width > 0) points!!.first.x * canvas.width else 0F,
                    if (points!!.first.y * canvas.height > 0) points!!.first.y * canvas.height else 0F,
                    if (points!!.second.x * canvas.width > 0) points!!.second.x * canvas.width else 0F,
                    if (points!!.second.y * canvas.height > 0) points!!.second.y * canvas.height else 0F, paint)
            setImageBitmap(bitmap)
        }
    }

    fun setZoomPoints(newZoomPoints: WSZoomDataStop?) {
        points = if (newZoomPoints != null) {
            Pair(newZoomPoints.upperLeft, newZoomPoints.lowerRight)
        } else {
            null
        }
        onZoomChanged()
    }

    fun setPoints(newPoints: Pair<PointF, PointF>?) {
        points = newPoints
        onZoomChanged()
    }

    fun setZoomImage(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
        // Points are not redrawn here; the next setZoomPoints or setPoints call adds the outline.
        unzoomedBitmap = bitmap
    }
}

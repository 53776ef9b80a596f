package de.gartania.share.base.utility.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that the user zooms with two fingers (1x to 5x, around the pinch) and pans with one.
 */
open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoomMatrix = Matrix()
    private var currentScale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private var onScaleChange: ((Float, Float, Float) -> Unit)? = null

    var minimumScale = 1f
    var maximumScale = 5f
    val scale: Float get() = currentScale

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleBy(currentScale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun scaleBy(target: Float, focusX: Float, focusY: Float) {
        val factor = target.coerceIn(minimumScale, maximumScale) / currentScale
        currentScale *= factor
        zoomMatrix.postScale(factor, factor, focusX, focusY)
        imageMatrix = zoomMatrix
        onScaleChange?.invoke(factor, focusX, focusY)
    }

    /** Zooms to the given scale around the view's centre; the change is applied at once, animate or not. */
    fun setScale(scale: Float, animate: Boolean) = scaleBy(scale, width / 2f, height / 2f)

    fun setOnScaleChangeListener(listener: (scaleFactor: Float, focusX: Float, focusY: Float) -> Unit) {
        onScaleChange = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining); lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = zoomMatrix
                lastX = event.x; lastY = event.y
            }
        }
        return true
    }
}

/*
 * Lets the user draw rectangle, oval, arrow, freehand and text annotations on top of a zoomable
 * photo, and sends each finished shape as a cropped PNG through the call view model. Gesture
 * callbacks (onScroll, onTap, onTouchUp) update per-shape coordinate fields, and onDraw paints the
 * live shape over a view-sized offscreen bitmap. On touch up the shape's bounds are computed, the
 * shape is drawn into the offscreen bitmap, a padded region is cropped and Base64-encoded with its
 * position relative to zoomRect, and the bitmap is replaced with a blank one. A static zoom lock
 * suspends non-text drawing until onSinglePointerDown clears wasLocked.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.stop.CallActivityViewModel.FreehandAnnotationTypes
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.utility.photoview.PhotoView
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.DialogTextAnnotationBinding
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class AnnotatablePhotoView : PhotoView {

    companion object {
        /**
         * Minimum movement on either axis, in the units onScroll receives, before a freehand
         * stroke takes a new point.
         */
        private const val TOUCH_TOLERANCE = 4f
        private const val DEFAULT_STROKE_WIDTH = 12F
        private const val DEFAULT_TEXT_SIZE = 70F
        /**
         * Base arrow head length, scaled by zoomRect width over view width in
         * calculateArrowHeadPoints.
         */
        private const val ARROW_HEAD_LENGTH = 50
        /**
         * Each head line sits 30 degrees off the shaft.
         */
        private const val ARROW_HEAD_ANGLE = Math.PI.toFloat() / 6
    }

    var callLogic: CallModel? = null

    /**
     * Source of the zoom-lock flag and the chosen annotation type, and receiver of finished
     * annotations.
     */
    private val callFragmentViewModel: CallFragmentViewModel by callContentViewModelProvider<CallFragmentViewModel>()

    /**
     * Sized to the view in onSizeChanged and replaced by a blank bitmap after each annotation is
     * sent, so it only ever holds the shape being committed.
     */
    private var offscreenBitmap: Bitmap? = null
    private var offscreenCanvas: Canvas? = null

    private var bitmapPaint = Paint(Paint.DITHER_FLAG)
    private var textPaint = Paint()
    private var linePaint = Paint()
    private var paint = Paint()

    /**
     * Local copy of the type, taken from the view model in onScroll and set back to NONE in
     * onTouchUp or abortAnnotationPlacement.
     */
    private var selectedAnnotationType: FreehandAnnotationTypes = FreehandAnnotationTypes.NONE
    private var freehandPath = Path()
    /**
     * False until the first scroll point of a stroke, which then becomes the path's start instead
     * of a curve segment.
     */
    private var pathStarted = false
    private var pathX: Float = 0F
    private var pathY: Float = 0F

    /**
     * Two head tips as x1, y1, x2, y2, written by calculateArrowHeadPoints and read by drawArrow
     * and finalizeAnnotation.
     */
    private var arrowHeadPoints = FloatArray(4)
    private var arrowOffsets = FloatArray(2)

    /**
     * Set while the static zoom lock interrupts a gesture, so later scroll and touch-up events of
     * that gesture are ignored until onSinglePointerDown.
     */
    private var wasLocked = false

    /**
     * Visible region used to scale stroke and text sizes and to express sent positions as
     * fractions; must be set before any scroll updates a shape, since both scaling paths use it
     * with !!.
     */
    var zoomRect: RectF? = null
    private var annotationText = ""
    /**
     * True from dialog confirmation until touch up, so onTap neither recentres the text nor opens
     * another dialog meanwhile.
     */
    private var textSet = false

    /**
     * Live rectangle, oval or arrow endpoints as given by onScroll.
     */
    private var areaXStart: Float = 0F
    private var areaYStart: Float = 0F
    private var areaXEnd: Float = 0F
    private var areaYEnd: Float = 0F
    /**
     * Bounds of the finished shape, used by createAnnotationFromOffscreenBitmap to choose the
     * crop.
     */
    private var bitmapXStart: Float = 0F
    private var bitmapYStart: Float = 0F
    private var bitmapXEnd: Float = 0F
    private var bitmapYEnd: Float = 0F
    private var textX = 0F
    private var textY = 0F

    init {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DEFAULT_STROKE_WIDTH
        linePaint.color = Color.WHITE
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = DEFAULT_STROKE_WIDTH
        linePaint.strokeCap = Paint.Cap.ROUND
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = DEFAULT_TEXT_SIZE
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Angle comes from atan, which only spans -90 to 90 degrees, so signum flips the head when the
     * arrow points left. Example: start (0,0), end (100,0), zoomRect as wide as the view:
     * headLength 50, tips at about (56.7, 25) and (56.7, -25), both behind the end point.
     */
    private fun calculateArrowHeadPoints(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ) {
        val angle = atan((endY - startY) / (endX - startX))
        val headLength = zoomRect!!.width() / width * ARROW_HEAD_LENGTH
        val arrowPointAngle1 = angle - ARROW_HEAD_ANGLE
        val arrowPoint1XOffset = cos(arrowPointAngle1) * headLength
        val arrowPoint1YOffset = sin(arrowPointAngle1) * headLength
        val arrowPointAngle2 = angle + ARROW_HEAD_ANGLE
        val arrowPoint2XOffset = cos(arrowPointAngle2) * headLength
        val arrowPoint2YOffset = sin(arrowPointAngle2) * headLength
        val signum = if (endX < startX) -1f else 1f
        arrowHeadPoints[0] = endX - (arrowPoint1XOffset * signum)
        arrowHeadPoints[1] = endY - (arrowPoint1YOffset * signum)
        arrowHeadPoints[2] = endX - (arrowPoint2XOffset * signum)
        arrowHeadPoints[3] = endY - (arrowPoint2YOffset * signum)

        // A sixth of the stroke width along the shaft angle, e.g. 2 px for a 12 px stroke, added
        // to the shaft's end in drawArrow.
        arrowOffsets[0] = (linePaint.strokeWidth / 6) * cos(angle)
        arrowOffsets[1] = (linePaint.strokeWidth / 6) * sin(angle)
    }

    /**
     * Crops the committed shape plus 100 px of padding, clamped to the view. Example: bounds 150
     * to 250 in a 300 px wide view give x 50 to 300, width 250, centre 175.
     */
    private fun createAnnotationFromOffscreenBitmap() {
        val zoomRect = this.zoomRect
        if (zoomRect != null) {
            val startXUnrounded = max(min(bitmapXStart, bitmapXEnd) - 100, 0F)
            val startYUnrounded = max(min(bitmapYStart, bitmapYEnd) - 100, 0F)
            val endXUnrounded = min(max(bitmapXStart, bitmapXEnd) + 100, width.toFloat())
            val endYUnrounded = min(max(bitmapYStart, bitmapYEnd) + 100, height.toFloat())

            val widthUnrounded = endXUnrounded - startXUnrounded
            val heightUnrounded = endYUnrounded - startYUnrounded

            // Width and height are truncated to Int, and the crop must stay inside
            // offscreenBitmap, so this must run before resetOffscreenBitmap.
            val bitmap = Bitmap.createBitmap(
                offscreenBitmap!!,
                startXUnrounded.toInt(),
                startYUnrounded.toInt(),
                widthUnrounded.toInt(),
                heightUnrounded.toInt()
            )

            // Centre and size are sent as fractions of zoomRect: centre minus zoomRect's left or
            // top, divided by its width or height.
            val x =
                ((startXUnrounded + endXUnrounded) / 2F) - zoomRect.left
            val xc = x / zoomRect.width()
            val y =
                (((startYUnrounded + endYUnrounded) / 2F) - zoomRect.top)
            val yc = y / zoomRect.height()
            val wc = widthUnrounded / zoomRect.width()
            val hc = heightUnrounded / zoomRect.height()

            val outputStream = ByteArrayOutputStream()
            // PNG keeps the transparent background around the shape; NO_WRAP keeps the Base64 text
            // on one line.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val encodedBitmap =
                Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
            val freehandAnnotation =
                WSCallFreehandAnnotation(xc, yc, wc, hc, encodedBitmap)
            val annotationWS = WSCallAnnotation(freehandAnnotation)

            // The same object is both sent and stored locally.
            callFragmentViewModel.sendAnnotation(annotationWS)
            callFragmentViewModel.addFreehandAnnotation(annotationWS)
        }
    }

    /**
     * Mirrors the live drawing in onDraw, but writes into the offscreen bitmap so the shape can be
     * cropped and sent.
     */
    private fun drawAnnotationToOffscreenCanvas() {
        when (selectedAnnotationType) {
            FreehandAnnotationTypes.NONE -> {
            }
            FreehandAnnotationTypes.RECTANGLE -> offscreenCanvas!!.drawRect(
                areaXStart, areaYStart,
                areaXEnd, areaYEnd, paint
            )
            FreehandAnnotationTypes.CIRCLE -> offscreenCanvas!!.drawOval(
                areaXStart, areaYStart,
                areaXEnd, areaYEnd, paint
            )
            FreehandAnnotationTypes.ARROW -> drawArrow(
                offscreenCanvas!!, areaXStart,
                areaYStart, areaXEnd, areaYEnd, linePaint
            )
            FreehandAnnotationTypes.FREEHAND -> {
                offscreenCanvas!!.drawPath(freehandPath, linePaint)
                // Clearing the path here means a stroke is drawn into the bitmap once and then
                // disappears from the live overlay.
                freehandPath.reset()
            }
            FreehandAnnotationTypes.TEXT -> if (annotationText.isNotEmpty()) {
                offscreenCanvas!!.drawText(
                    annotationText,
                    textX,
                    textY, textPaint
                )
            }
        }
    }


    private fun drawArrow(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        paint: Paint
    ) {
        // The shaft end is pushed out by arrowOffsets, so the shaft reaches slightly past the
        // point where the two head lines meet.
        canvas.drawLine(startX, startY, endX + arrowOffsets[0], endY + arrowOffsets[1], paint)

        canvas.drawLine(endX, endY, arrowHeadPoints[0], arrowHeadPoints[1], paint)
        canvas.drawLine(endX, endY,
            arrowHeadPoints[2], arrowHeadPoints[3], paint)
    }

    /**
     * Fills the bitmap bounds for the crop. Must run before drawAnnotationToOffscreenCanvas, which
     * resets the freehand path.
     */
    private fun finalizeAnnotation() {
        when (selectedAnnotationType) {
            FreehandAnnotationTypes.RECTANGLE, FreehandAnnotationTypes.CIRCLE -> {
                bitmapXStart = areaXStart
                bitmapYStart = areaYStart
                bitmapXEnd = areaXEnd
                bitmapYEnd = areaYEnd
            }
            FreehandAnnotationTypes.ARROW -> {
                // An arrow's box has to hold both endpoints and both head tips, since the tips can
                // lie outside the shaft's span.
                bitmapXStart = min(min(areaXStart, areaXEnd),
                    min(arrowHeadPoints[0], arrowHeadPoints[2]))
                bitmapYStart = min(min(areaYStart, areaYEnd),
                    min(arrowHeadPoints[1], arrowHeadPoints[3]))
                bitmapXEnd = max(max(areaXStart, areaXEnd),
                    max(arrowHeadPoints[0], arrowHeadPoints[2]))
                bitmapYEnd = max(max(areaYStart, areaYEnd),
                    max(arrowHeadPoints[1], arrowHeadPoints[3]))
            }
            FreehandAnnotationTypes.FREEHAND -> {
                // Ends the curve at the last accepted point, because quadTo segments stop at the
                // midpoint before it.
                freehandPath.lineTo(pathX, pathY)
                pathStarted = false
            }
            FreehandAnnotationTypes.TEXT -> {
                if (annotationText.isNotEmpty()) {
                    val fontMetrics = textPaint.fontMetrics
                    bitmapXStart = textX
                    bitmapXEnd = textX + textPaint.measureText(annotationText)
                    // Ascent is negative, so the box starts above the baseline at textY and ends
                    // below it at the descent.
                    bitmapYStart = textY + fontMetrics.ascent
                    bitmapYEnd = textY + fontMetrics.descent
                }
            }
            FreehandAnnotationTypes.NONE -> {
            }
        }
    }

    /**
     * Gives a blank canvas for the next shape, so earlier sent shapes are not included in later
     * crops.
     */
    private fun resetOffscreenBitmap() {
        offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        offscreenCanvas = Canvas(offscreenBitmap!!)
    }

    private fun showInputTextField() {
        val alert = AlertDialog.Builder(context)
        alert.setTitle(context.getString(R.string.insert_text_annotation))
        alert.setMessage(context.getString(R.string.text_annotation_description))
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinding = DialogTextAnnotationBinding.inflate(inflater, null, false)
        dialogBinding.textInputEditTextTextAnnotation.onFocusChangeListener =
            TextFieldFocusChangeListener()
        alert.setView(dialogBinding.root)

        // Empty input changes no state; the view only redraws.
        alert.setPositiveButton(context.getString(R.string.start_placing)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            val annotationText = dialogBinding.textInputEditTextTextAnnotation.text.toString()
            if (annotationText.isNotEmpty()) {
                val type = FreehandAnnotationTypes.TEXT
                callFragmentViewModel.changeCurrentFreehandAnnotation(type)
                this.annotationText = annotationText
                this.selectedAnnotationType = type
                this.textSet = true
            }
            invalidate()
        }
        alert.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        alert.create().showInFullscreen(context)
    }

    /**
     * Scales sizes by zoomRect width over view width. Example: zoomRect 540 wide in a 1080 px view
     * gives factor 0.5, so 6 px strokes and 35 px text.
     */
    private fun updateCurrentAnnotation(startX: Float, startY: Float, endX: Float, endY: Float) {
        val factor = zoomRect!!.width() / width
        paint.strokeWidth = DEFAULT_STROKE_WIDTH * factor
        linePaint.strokeWidth = DEFAULT_STROKE_WIDTH * factor
        textPaint.textSize = DEFAULT_TEXT_SIZE * factor
        when (selectedAnnotationType) {
            FreehandAnnotationTypes.NONE -> {
            }
            FreehandAnnotationTypes.RECTANGLE, FreehandAnnotationTypes.CIRCLE -> {
                areaXStart = startX
                areaYStart = startY
                areaXEnd = endX
                areaYEnd = endY
            }
            FreehandAnnotationTypes.ARROW -> {
                areaXStart = startX
                areaYStart = startY
                areaXEnd = endX
                areaYEnd = endY
                calculateArrowHeadPoints(startX, startY, endX, endY)
            }
            FreehandAnnotationTypes.FREEHAND -> {
                if (!pathStarted) {
                    freehandPath.reset()
                    // The first point of a stroke uses the current position (endX, endY), not the
                    // gesture's start.
                    freehandPath.moveTo(endX, endY)
                    pathStarted = true
                    pathX = endX
                    pathY = endY
                } else {
                    val dx = abs(endX - pathX)
                    val dy = abs(endY - pathY)
                    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                        // Quadratic curve with the previous point as control and the midpoint as
                        // end, which smooths the stroke compared with straight segments.
                        freehandPath.quadTo(pathX, pathY, (endX + pathX) / 2, (endY + pathY) / 2)
                        pathX = endX
                        pathY = endY
                    }
                }
                // Grows the crop box around each point by 20 px; the box is never reset here, so
                // it only grows with each stroke.
                bitmapXStart = min(endX - 20, bitmapXStart)
                bitmapYStart = min(endY - 20, bitmapYStart)
                bitmapXEnd = max(endX + 20, bitmapXEnd)
                bitmapYEnd = max(endY + 20, bitmapYEnd)
            }
            FreehandAnnotationTypes.TEXT -> {
                // Text follows the finger; its baseline starts at the current position.
                textX = endX
                textY = endY
            }
        }
    }

    /**
     * Only clears the type, path and area fields; text fields, textSet and bitmap bounds stay as
     * they are.
     */
    fun abortAnnotationPlacement() {
        selectedAnnotationType = FreehandAnnotationTypes.NONE
        freehandPath = Path()
        pathStarted = false
        pathX = 0f
        pathY = 0f
        areaXStart = 0F
        areaYStart = 0F
        areaXEnd = 0F
        areaYEnd = 0F
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Text placement ignores the zoom lock; for other types a lock cancels the shape in
        // progress and skips the overlay.
        if (selectedAnnotationType != FreehandAnnotationTypes.TEXT) {
            if (callFragmentViewModel.isStaticZoomLocked.value == true) {
                abortAnnotationPlacement()
                wasLocked = true
                return
            }
            if (wasLocked) {
                return
            }
        }
        if (callLogic != null) {
            // Annotation colour must be a string Color.parseColor accepts; all three paints share
            // it.
            paint.color = Color.parseColor(callLogic?.annotationColor?.value!!)
        }
        linePaint.color = paint.color
        textPaint.color = paint.color
        if (offscreenBitmap != null) {
            canvas.drawBitmap(offscreenBitmap!!, 0f, 0f, bitmapPaint)
            when (selectedAnnotationType) {
                FreehandAnnotationTypes.NONE -> {
                }
                FreehandAnnotationTypes.RECTANGLE -> canvas.drawRect(
                    areaXStart, areaYStart,
                    areaXEnd, areaYEnd, paint
                )
                FreehandAnnotationTypes.CIRCLE -> canvas.drawOval(
                    areaXStart, areaYStart,
                    areaXEnd, areaYEnd, paint
                )
                FreehandAnnotationTypes.ARROW -> drawArrow(
                    canvas, areaXStart,
                    areaYStart, areaXEnd, areaYEnd, linePaint
                )
                FreehandAnnotationTypes.FREEHAND -> canvas.drawPath(freehandPath, linePaint)
                FreehandAnnotationTypes.TEXT -> if (annotationText.isNotEmpty()) {
                    canvas.drawText(annotationText, textX, textY, textPaint)
                }
            }
        }
    }

    /**
     * Does nothing unless the view model holds a type other than NONE, which is then copied into
     * selectedAnnotationType.
     */
    fun onScroll(startX: Float, startY: Float, endX: Float, endY: Float) {
        if (selectedAnnotationType != FreehandAnnotationTypes.TEXT) {
            if (callFragmentViewModel.isStaticZoomLocked.value == true || wasLocked) {
                return
            }
        }
        val currentFreehandAnnotation = callFragmentViewModel.currentFreehandAnnotation.value
        if (currentFreehandAnnotation != null && currentFreehandAnnotation != FreehandAnnotationTypes.NONE) {
            selectedAnnotationType = currentFreehandAnnotation
            updateCurrentAnnotation(startX, startY, endX, endY)
            invalidate()
        }
    }

    /**
     * The only place wasLocked is cleared, letting drawing resume on a new gesture after a lock.
     */
    fun onSinglePointerDown() {
        wasLocked = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The offscreen bitmap always matches the view size, which keeps the crop clamps in
        // createAnnotationFromOffscreenBitmap inside it.
        offscreenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        offscreenCanvas = Canvas(offscreenBitmap!!)
    }

    fun onTap() {
        if (textSet) {
            return
        }
        // Starting position for text is the view centre until a scroll moves it.
        textX = width * .5F
        textY = height * .5F

        val currentFreehandAnnotation = callFragmentViewModel.currentFreehandAnnotation.value
        if (currentFreehandAnnotation == FreehandAnnotationTypes.TEXT) {
            showInputTextField()
        }
    }

    /**
     * The order is needed: bounds, then drawing into the bitmap, then crop and send, then a blank
     * bitmap. The type is cleared before sending, so the next onDraw shows no live shape.
     */
    fun onTouchUp() {
        if (wasLocked && selectedAnnotationType != FreehandAnnotationTypes.TEXT)
            return
        val selected = selectedAnnotationType
        if (selected != FreehandAnnotationTypes.NONE) {
            finalizeAnnotation()
            drawAnnotationToOffscreenCanvas()
            if (selected == FreehandAnnotationTypes.TEXT) {
                // Clears the text state so the next tap can open the dialog again.
                annotationText = ""
                textSet = false
            }
            selectedAnnotationType = FreehandAnnotationTypes.NONE
            createAnnotationFromOffscreenBitmap()
            resetOffscreenBitmap()
        }
        invalidate()
    }
}

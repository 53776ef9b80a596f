/*
 * Draws a translucent rounded border band around the view with four double-arrow icons, and turns
 * single-finger touches inside that band into navigation-gaze annotations for the call. onDraw
 * clips to the area outside an inset rounded rectangle, so only the band is painted. The view does
 * not register a touch listener itself, so its host must pass MotionEvents to onTouch. Each event
 * in the band goes to the lazily resolved fragment view model: it is handled locally on
 * Dispatchers.IO and sent out, with updates sent at most about every 33 ms. Touches in the inner
 * area send a clear annotation.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowInsets

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallNavigationGazeAnnotation
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.R

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

class NavigationGazeView: View {

    // Resolves the view model of the primary navigation fragment inside the call navigation fragment
    private val callFragmentViewModel: CallFragmentViewModel by lazy {
        if (context is Activity) {
            (context as CallActivity).supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<CallFragmentViewModel>()
        } else {
            getActivity(context).let { activity ->
                (activity as CallActivity).supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<CallFragmentViewModel>()
            }
        }
    }

    companion object {
        private const val BORDER_SCREEN_RATIO = 0.1f
    }

    private val borderPath = Path()
    private val drawableArrowDown = ContextCompat.getDrawable(context, R.drawable.ic_navi_gaze_overlay_double_arrow_down)
    private val drawableArrowLeft = ContextCompat.getDrawable(context, R.drawable.ic_navi_gaze_overlay_double_arrow_left)
    private val drawableArrowUp = ContextCompat.getDrawable(context, R.drawable.ic_navi_gaze_overlay_double_arrow_up)
    private val drawableArrowRight = ContextCompat.getDrawable(context, R.drawable.ic_navi_gaze_overlay_double_arrow_right)

    private val borderColor = Color.parseColor("#50404040")

    /**
     * While this is null, or has no self entity id, onTouch returns false without building any
     * annotation.
     */
    var callLogic: CallModel? = null

    /**
     * Height in pixels subtracted from the usable screen height in the overlap test. With the
     * default of 0, the down arrow is hidden only when it would extend past the screen bottom.
     */
    var navigationPanelHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The bounds extend a quarter of the intrinsic size on each side of (x, y), so the icon is
     * drawn at half its intrinsic size and centered on that point. For example, a 96 px icon at
     * (500, 50) gets bounds 476..524 by 26..74.
     */
    private fun drawDrawableToCanvas(canvas: Canvas, drawable: Drawable, x: Int, y: Int) {
        val halfWidth = drawable.intrinsicWidth / 4
        val halfHeight = drawable.intrinsicHeight / 4
        drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)
        drawable.draw(canvas)
    }

    /**
     * Assumes the view is vertically centered on the usable screen, so its top sits at (size.y -
     * height) / 2. Returns true when the bottom edge of the half-size icon, in screen coordinates,
     * lies below size.y - navigationPanelHeight. Example: size.y 2000, height 1800, panel 150, y
     * 1750, icon 96: 1850 < 100 + 1750 + 24 = 1874, so the arrow is skipped.
     */
    private fun isOverlappingWithNavigationPanel(drawable: Drawable, y: Int): Boolean {
        val size =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = context.getSystemService(WindowManager::class.java).currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                val insetsWidth = insets.right + insets.left
                val insetsHeight = insets.top + insets.bottom
                val bounds = windowMetrics.bounds
                val usableWidth = bounds.width() - insetsWidth
                val usableHeight = bounds.height() - insetsHeight
                Point(usableWidth, usableHeight)
            } else {
                Point().also { size -> context.getSystemService(WindowManager::class.java).defaultDisplay.getSize(size) }
            }
        return size.y - navigationPanelHeight < (size.y - height) / 2 + y + (drawable.intrinsicHeight / 4)
    }

    override fun onDraw(canvas: Canvas) {
        // The thickness depends only on the width, including for the top and bottom bands. For
        // width 1000, the band is 100 px and the arrows are centered 50 px (halfWidth) from each
        // edge.
        val borderThickness = width * BORDER_SCREEN_RATIO
        val halfWidth = borderThickness / 2

        borderPath.reset()
        borderPath.addRoundRect(borderThickness, borderThickness, width - borderThickness, height - borderThickness, 50f, 50f, Path.Direction.CW)
        borderPath.fillType = Path.FillType.INVERSE_EVEN_ODD // This ensures the area inside the rectangle is not filled

        // The inverse fill makes the clip cover only the region outside the rounded rectangle, so
        // drawColor fills just the band.
        canvas.clipPath(borderPath)
        canvas.drawColor(borderColor) // this is the border color

        drawableArrowDown?.let {
            val centerX = width / 2
            val y = (height - halfWidth).toInt()
            // Only the down arrow is tested for overlap with the navigation panel.
            if (!isOverlappingWithNavigationPanel(it, y)) {
                drawDrawableToCanvas(canvas, it, centerX, y)
            }
        }

        drawableArrowLeft?.let {
            val centerY = height / 2
            val x = (halfWidth).toInt()
            drawDrawableToCanvas(canvas, it, x, centerY)
        }
        drawableArrowUp?.let {
            val centerX = width / 2
            val y = halfWidth.toInt()
            drawDrawableToCanvas(canvas, it, centerX, y)
        }
        drawableArrowRight?.let {
            val x = (width - halfWidth).toInt()
            val centerY = height / 2
            drawDrawableToCanvas(canvas, it, x, centerY)
        }
    }

    /**
     * Is true after a place action has been produced and until the next clear. It decides whether
     * the next border touch emits place or update.
     */
    private var annotationActive = false
    /**
     * Wall-clock milliseconds of the last sendAnnotation call made from the border branch.
     */
    private var lastGazeAnnotationSendTime = 0L

    fun onTouch(event: MotionEvent?): Boolean {
        // A frozen call or a main peer with video off stops the gesture. It resets the
        // place/update state and clears the last sent annotation without notifying the other side.
        if (callFragmentViewModel.frozenState.value == CallActivityViewModel.FrozenState.FROZEN) {
            annotationActive = false
            callFragmentViewModel.updateLastSentAnnotation(null)
            return false
        }
        val mainPeer = callFragmentViewModel.mainPeer.value as ICallParticipant?
        if (mainPeer != null && !mainPeer.videoState.value!!) {
            annotationActive = false
            callFragmentViewModel.updateLastSentAnnotation(null)
            return false
        }
        // Multi-touch events and null events fall through to return false and leave
        // annotationActive unchanged.
        if (event != null && event.pointerCount == 1) {
            val borderThickness = width * BORDER_SCREEN_RATIO
            val from = callLogic?.sessionManager?.selfEntity?.id
            if (from != null) {
                if (event.x < borderThickness || event.x > width - borderThickness || event.y < borderThickness || event.y > height - borderThickness) {
                    // The coordinates are normalized to the view and clamped to 0..1. For example,
                    // x 1040 on a 1000 px wide view gives 1.0.
                    val x = max(0f, min(event.x / width, 1f))
                    val y = max(0f, min(event.y / height, 1f))
                    val annotation = if (event.action == MotionEvent.ACTION_UP) {
                        annotationActive = false
                        val clearAnnotation = WSCallNavigationGazeAnnotation(
                            action = WSCallAnnotationAction.clear,
                            id = from,
                        )
                        callFragmentViewModel.updateLastSentAnnotation(null)
                        clearAnnotation
                    } else {
                        val callAnnotationColor = callLogic?.annotationColor?.value
                        val action = if (!annotationActive) {
                            annotationActive = true
                            WSCallAnnotationAction.place
                        } else {
                            WSCallAnnotationAction.update
                        }
                        val gazeAnnotation = WSCallNavigationGazeAnnotation(
                            action = action,
                            id = from,
                            x2d = x,
                            y2d = y,
                            color = callAnnotationColor,
                        )
                        // The last sent annotation is always stored with the place action, even
                        // when the outgoing one is an update, using the same coordinates and
                        // color.
                        val lastSentAnnotation = WSCallAnnotation(WSCallNavigationGazeAnnotation(
                            action = WSCallAnnotationAction.place,
                            id = from,
                            x2d = x,
                            y2d = y,
                            color = callAnnotationColor,
                        ))
                        lastSentAnnotation.fromUserId = from
                        callFragmentViewModel.updateLastSentAnnotation(lastSentAnnotation)
                        gazeAnnotation
                    }
                    val callAnnotation = WSCallAnnotation(annotation)
                    callAnnotation.fromUserId = from
                    // The local handling runs for every border event, even when the network send
                    // below is throttled.
                    callFragmentViewModel.viewModelScope.launch(Dispatchers.IO) {
                        callFragmentViewModel.handleAnnotationMessage(callAnnotation)
                    }
                    val currentTime = System.currentTimeMillis()
                    // An update that arrives within 33 ms of the previous send is dropped, not
                    // deferred. Clear actions bypass the throttle, so the end of the gesture is
                    // always sent.
                    if (currentTime - lastGazeAnnotationSendTime > 33 || annotation.action == WSCallAnnotationAction.clear) {
                        callFragmentViewModel.sendAnnotation(callAnnotation)
                        lastGazeAnnotationSendTime = currentTime
                    }
                    return true
                } else {
                    // Every touch event in the inner area emits a clear, both locally and
                    // remotely, and returns false so the event is not consumed.
                    annotationActive = false
                    val annotation = WSCallAnnotation(WSCallNavigationGazeAnnotation(
                        action = WSCallAnnotationAction.clear,
                        id = from,
                    ))
                    annotation.fromUserId = from
                    callFragmentViewModel.viewModelScope.launch(Dispatchers.IO) {
                        callFragmentViewModel.handleAnnotationMessage(annotation)
                        callFragmentViewModel.sendAnnotation(annotation)
                    }
                    return false
                }
            }
        }
        return false
    }
}

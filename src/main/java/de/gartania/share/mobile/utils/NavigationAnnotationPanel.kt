/*
 * A touch panel turns finger positions over a half-disc of direction arrows at its bottom center
 * into navigation walk annotations for a call. Each touch is mapped, by rectangle tests and an
 * angle, to a Texture, and that Texture is highlighted. The annotation is built, stored as the
 * last sent one, handled locally and sent through the fragment view model on an IO coroutine.
 * lastSelectedAnnotation ensures only changes of selection produce messages, and lifting the
 * finger sends a clear. A frozen stream or a main peer without video resets the selection, and
 * each layout pass reports the outer rectangle height.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation.Texture
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.NavigationAnnotationPanelBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.math.acos
import kotlin.math.sqrt

class NavigationAnnotationPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0, defStyleRes: Int = 0):
        RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        /**
         * Parsed as an ARGB string, so the gray highlight is drawn partly transparent over the
         * icons.
         */
        private val HIGHLIGHT_COLOR = Color.parseColor("#CC828282")
    }

    /**
     * Inflated with attachToParent true, so the arrows and buttons become children of this panel.
     */
    private val binding: NavigationAnnotationPanelBinding = NavigationAnnotationPanelBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned from outside; while it is null, onTouchEvent cannot resolve a self id and passes
     * every event to RelativeLayout.
     */
    var callLogic: CallModel? = null
    /**
     * Holds the texture currently highlighted and last sent; it suppresses duplicate messages and
     * lets a drag keep selecting after leaving the outer rectangle.
     */
    private var lastSelectedAnnotation: WSCallNavigationWalkAnnotation.Texture? = null
    private val callActivityViewModel: CallActivityViewModel by lazy {
        // The context must be a CallActivity or a context wrapping one; any other context throws.
        if(context is Activity)
            (context as CallActivity).getViewModel<CallActivityViewModel>()
        else
            (getActivity(context) as CallActivity).getViewModel<CallActivityViewModel>()
    }
    /**
     * Resolves the view model of the primary navigation fragment inside call_navigation_fragment;
     * the !! assertions throw if that container or its primary fragment is absent. The first
     * onLayout triggers this lookup.
     */
    private val callFragmentViewModel: CallFragmentViewModel by lazy {
        if(context is Activity) {
            val fragment = (context as CallActivity).supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!
            fragment.childFragmentManager.primaryNavigationFragment!!.getViewModel<CallFragmentViewModel>()
        } else {
            val activity = getActivity(context) as CallActivity
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!
            fragment.childFragmentManager.primaryNavigationFragment!!.getViewModel<CallFragmentViewModel>()
        }
    }


    /** 
     * Returns the angle of the given touch position to the baseline.
     */
    private fun calculateAngleForTouchPosition(x: Float, y: Float) : Float {
        // The origin is the bottom center of the view; for width 400, height 200 and touch (300,
        // 100), dX is 100 and dY is -100.
        val dX = x - (width / 2)
        val dY = y - (height)
        // A touch exactly at the origin gives 0/0, a NaN cosine and a NaN angle, which
        // calculateSelectedFieldByAngle rejects.
        val distance = sqrt((dX * dX) + (dY * dY))
        val cosAlpha = dX / distance
        val angle = acos(cosAlpha)
        // convert angle to degrees
        return angle * 180 / Math.PI.toFloat()
    }

    /**
     * Splits the half-circle into five 36-degree sectors from east at 0 to west at 180; 45 degrees
     * passes only the 36 threshold and yields northEast.
     */
    private fun calculateSelectedFieldByAngle(angle: Float) : Texture? {
        if(angle !in 0f..180f) return null

        return when {
            angle > 180 - 36 -> Texture.west
            angle > 180 - 72 -> Texture.northWest
            angle > 180 - 108 -> Texture.north
            angle > 180 - 144 -> Texture.northEast
            else -> Texture.east
        }
    }

    private fun getSelectedAnnotationTexture(event: MotionEvent) : Texture? {
        // A touch that starts outside the outer rectangle is ignored, but with a selection active,
        // positions outside still map by angle.
        if(lastSelectedAnnotation == null && !touchedInsideOuterRect(event.x, event.y)) return null

        return when {
            // The inner rectangle is split at the horizontal center, with slow on the left half
            // and stop on the right.
            touchedInsideInnerRect(event.x, event.y) -> {
                if(event.x < (width / 2)) {
                    Texture.slow
                } else {
                    Texture.stop
                }
            }
            else -> {
                calculateSelectedFieldByAngle(calculateAngleForTouchPosition(event.x, event.y))
            }
        }
    }

    private fun highlightSelection(texture: Texture?) {
        // Every filter is cleared first so at most one control stays highlighted; a null texture
        // leaves all of them cleared.
        binding.navigationPanelStopButton.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelTextStop.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelSlowButton.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelTextSlow.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelArrowTurnLeft.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelArrowTurnRight.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelArrowUpLeft.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelArrowUpRight.setColorFilter(Color.TRANSPARENT)
        binding.navigationPanelArrowUp.setColorFilter(Color.TRANSPARENT)

        when(texture) {
            Texture.stop -> {
                binding.navigationPanelStopButton.setColorFilter(HIGHLIGHT_COLOR)
                binding.navigationPanelTextStop.setColorFilter(Color.DKGRAY)
            }
            Texture.slow -> {
                binding.navigationPanelSlowButton.setColorFilter(HIGHLIGHT_COLOR)
                binding.navigationPanelTextSlow.setColorFilter(Color.DKGRAY)
            }
            Texture.west -> binding.navigationPanelArrowTurnLeft.setColorFilter(HIGHLIGHT_COLOR)
            Texture.north -> binding.navigationPanelArrowUp.setColorFilter(HIGHLIGHT_COLOR)
            Texture.northEast -> binding.navigationPanelArrowUpRight.setColorFilter(HIGHLIGHT_COLOR)
            Texture.northWest -> binding.navigationPanelArrowUpLeft.setColorFilter(HIGHLIGHT_COLOR)
            Texture.east -> binding.navigationPanelArrowTurnRight.setColorFilter(HIGHLIGHT_COLOR)
            else -> {}
        }
    }

    /**
     * Sized from the outer rectangle height H; with H = 200 and width 800, the touch must be at
     * most 110 pixels above the bottom with x between 275 and 525.
     */
    private fun touchedInsideInnerRect(x: Float, y: Float) =
            y >= height - (binding.navigationPanelOuterRect.height * 0.55)
            && x >= (width/2) - (binding.navigationPanelOuterRect.height * 0.625f)
            && x <= (width/2) + (binding.navigationPanelOuterRect.height * 0.625f)

    /**
     * Spans H upward and 1.25H to each side; with H = 200 and width 800, x must lie between 150
     * and 650.
     */
    private fun touchedInsideOuterRect(x: Float, y: Float) =
        y >= height - (binding.navigationPanelOuterRect.height)
        && x >= (width/2) - (binding.navigationPanelOuterRect.height * 1.25f)
        && x <= (width/2) + (binding.navigationPanelOuterRect.height * 1.25f)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs on every layout pass, which also forces the lazy fragment view model lookup.
        callFragmentViewModel.updateNavigationPanelHeight(binding.navigationPanelOuterRect.height)
    }

    /**
     * Clears the highlight, the selection and the stored last-sent annotation, matching the reset
     * that onTouchEvent applies while frozen.
     */
    fun onStreamFrozen() {
        highlightSelection(null)
        lastSelectedAnnotation = null
        callFragmentViewModel.updateLastSentAnnotation(null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // check the incoming stream state
        if(callFragmentViewModel.frozenState.value == CallActivityViewModel.FrozenState.FROZEN) {
            // Resets as onStreamFrozen does and leaves the event to RelativeLayout, so no
            // annotation is sent while frozen.
            highlightSelection(null)
            lastSelectedAnnotation = null
            callFragmentViewModel.updateLastSentAnnotation(null)
            return super.onTouchEvent(event)
        }

        // check the main feed state
        val mainPeer = callFragmentViewModel.mainPeer.value
        // A main peer with video off blocks annotations; the !! throws if its videoState holds no
        // value.
        if(mainPeer != null && mainPeer.videoState.value!! == false) {
            highlightSelection(null)
            lastSelectedAnnotation = null
            callFragmentViewModel.updateLastSentAnnotation(null)
            return super.onTouchEvent(event)
        }

        // Without a self id nothing can be addressed, so the event is not handled here.
        val selfId = callLogic?.sessionManager?.selfEntity?.id ?: return super.onTouchEvent(event)
        // Lifting the finger clears the annotation wherever it happens, sending a clear action
        // with no color or texture.
        if(event.action == MotionEvent.ACTION_UP) {
            highlightSelection(null)
            lastSelectedAnnotation = null
            val outgoingMessage = WSCallNavigationWalkAnnotation(WSCallAnnotationAction.clear, selfId)
            callFragmentViewModel.updateLastSentAnnotation(null)
            val dispatchedAnnotation = WSCallAnnotation(outgoingMessage).apply {
                fromUserId = selfId
            }
            // Local handling and sending run in one coroutine, so the local copy is updated before
            // the send.
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                callFragmentViewModel.handleAnnotationMessage(dispatchedAnnotation)
                callFragmentViewModel.sendAnnotation(dispatchedAnnotation)
            }
            return true
        }

        // A touch that maps to no texture falls through without changing the current selection.
        val texture = getSelectedAnnotationTexture(event) ?: return super.onTouchEvent(event)

        // A move within the same sector sends nothing and falls through.
        if(texture != lastSelectedAnnotation) {
            highlightSelection(texture)
            lastSelectedAnnotation = texture
            // The first texture of a gesture is a place; later changes during the drag are
            // updates.
            val action = if(event.action == MotionEvent.ACTION_DOWN) WSCallAnnotationAction.place else WSCallAnnotationAction.update
            val color = callLogic?.annotationColor?.value
            val outgoingMessage = WSCallNavigationWalkAnnotation(action, selfId, color, texture)
            // The stored copy always carries place, whatever action the sent message carries.
            val outgoingMessageForUpdate = WSCallNavigationWalkAnnotation(WSCallAnnotationAction.place, selfId, color, texture)
            val dispatchedAnnotation = WSCallAnnotation(outgoingMessageForUpdate).apply {
                fromUserId = selfId
            }
            callFragmentViewModel.updateLastSentAnnotation(dispatchedAnnotation)
            val dispatchedMessage = WSCallAnnotation(outgoingMessage).apply {
                fromUserId = selfId
            }
            // Launched in the activity view model scope on Dispatchers.IO, so handling and sending
            // continue off the main thread.
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                callFragmentViewModel.handleAnnotationMessage(dispatchedMessage)
                callFragmentViewModel.sendAnnotation(dispatchedMessage)
            }
            return true
        }

        return super.onTouchEvent(event)
    }
}

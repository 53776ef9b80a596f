/*
 * Records where the latest finger press landed in this layout's own coordinates, then hands the
 * event on to the view's normal touch handling so clicks still work.
 */
package de.gartania.share.mobile.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class TouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(
    context, attrs, defStyle, defStyleRes
) {
    class Position(var x: Float, var y: Float)

    /**
     * One shared object updated in place; it reads (0, 0) until the first press and keeps its
     * values until the next press.
     */
    val lastTouchPos = Position(0f, 0f)

    init {
        setOnTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouchListener() {
        this.setOnTouchListener { view, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN updates the position, so moves and releases leave the press
                // point unchanged.
                lastTouchPos.x = event.x
                lastTouchPos.y = event.y
            }

            view?.onTouchEvent(event) ?: true
        }
    }
}

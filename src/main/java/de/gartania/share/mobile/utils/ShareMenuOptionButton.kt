/*
 * Builds a menu button from an icon and a label, inflated from one of two layouts chosen by a
 * styleable attribute. The attributes also supply the label text, the icon resource and the
 * initial enabled state. The enable property switches between a white label with the icon's stored
 * colour filter and a disabled tint on both the label and the icon. The stored filter is captured
 * during init. Focus changes swap the background colour, and each visibility change is also passed
 * to an optional listener.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.gartania.share.mobile.R

class ShareMenuOptionButton(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Assigned in init from whichever layout is inflated, so both layouts must contain tv_name and
     * iv_icon.
     */
    val textView: TextView
    val imageView: ImageView
    /**
     * While null, visibility changes are applied without notifying anyone.
     */
    private var listener: VisibilityListener? = null

    /**
     * The initializer writes the backing field directly, so the setter first runs when init
     * assigns the attribute value. The setter restyles on every assignment, even when the value is
     * unchanged.
     */
    var enable = true
        set(value) {
            if (value != field) {
                field = value
            }
            if (field) {
                isEnabled = true
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.share_white
                    )
                )
                // Restores the filter captured in init. That filter is transparent when the icon
                // had none.
                imageView.colorFilter = color
            } else {
                isEnabled = false
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.background_disabled
                    )
                )
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.background_disabled
                    )
                )
            }
        }

    /**
     * The setter reads this when enabling, so init assigns it before enable is first set.
     */
    private var color: ColorFilter

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ShareMenuOptionButton)
        // Only the exact string "0" at index 3 selects the layout whose label is placed after the
        // icon. A null or any other value selects menu_option_button_right.
        val pos = array.getString(3)
        if (pos == "0") {
            LayoutInflater.from(context).inflate(R.layout.menu_option_button, this, true)
            textView = findViewById(R.id.tv_name)
            imageView = findViewById(R.id.iv_icon)
            val layoutParams =
                textView.layoutParams as LayoutParams
            // Changes the existing params in place. The cast throws ClassCastException if
            // tv_name's params are not RelativeLayout params.
            layoutParams.addRule(END_OF, imageView.id)
            textView.text = array.getString(4)
            // The icon resource comes from index 2, with 0 when the attribute is absent.
            imageView.setImageResource(
                array.getResourceId(
                    2,
                    0
                )
            )
            // With no filter on the icon, a transparent tint filter is installed so that color is
            // never null and reapplying it leaves the icon's look unchanged.
            if (imageView.colorFilter == null) {
                imageView.setColorFilter(Color.TRANSPARENT)
                color = imageView.colorFilter
            } else {
                color = imageView.colorFilter
            }
        } else {
            LayoutInflater.from(context).inflate(R.layout.menu_option_button_right, this, true)
            textView = findViewById(R.id.tv_name)
            imageView = findViewById(R.id.iv_icon)
            textView.text = array.getString(4)
            imageView.setImageResource(
                array.getResourceId(
                    2,
                    0
                )
            )
            if (imageView.colorFilter == null) {
                imageView.setColorFilter(Color.TRANSPARENT)
                color = imageView.colorFilter
            } else {
                color = imageView.colorFilter
            }
        }

        // Index 0, defaulting to true, goes through the setter so the initial colours match the
        // state.
        enable = array.getBoolean(0, true)

        onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setBackgroundColor(
                        ContextCompat.getColor(context, R.color.primaries_primary_light)
                    )
                } else {
                    setBackgroundColor(
                        ContextCompat.getColor(context, R.color.navigation_bar_background)
                    )
                }
            }
        // Captures the filter again after the setter has run; only when enabled, so the disabled
        // tint is never stored.
        if (enable) color = imageView.colorFilter
        // Called after the last attribute read; the array must not be read after this.
        array.recycle()
    }

    /**
     * Converts using the system display density and truncates the result: 10.px at density 2.625
     * gives 26.
     */
    val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun setVisibility(visibility: Int) {
        // The superclass applies the change first, then the listener receives the same value.
        super.setVisibility(visibility)
        listener?.onVisibilityChanged(visibility)
    }

    /**
     * Replaces any earlier listener, so only one is notified at a time.
     */
    fun setVisibilityChangedListener(listener: VisibilityListener) {
        this.listener = listener
    }

    /** Told the new visibility whenever the button's visibility is set. */
    interface VisibilityListener {
        fun onVisibilityChanged(visibility: Int)
    }
}

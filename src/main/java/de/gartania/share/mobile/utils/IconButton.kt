/*
 * A LinearLayout that inflates a layout with an icon inside a card and a name label, and exposes
 * setters for that icon, label, colors, label visibility and card shadow. Every color, icon and
 * name argument is a resource id, not a raw value.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import de.gartania.share.mobile.databinding.ButtonIconBinding

class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
    ): LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val binding : ButtonIconBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = ButtonIconBinding.inflate(inflater, this, true)
    }

    fun hideName() {
        binding.tvName.visibility = View.GONE
    }

    fun onHideIconShadow() {
        binding.cvIcon.elevation = 0f
    }

    fun onShowIconShadow() {
        binding.cvIcon.elevation = 2f
    }

    fun setColor(color: Int) {
        // SRC_IN fills only the icon's opaque shape with the color, so the icon and the label
        // share one tint.
        binding.ivIcon.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.tvName.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setIcon(icon: Int) {
        binding.ivIcon.setImageResource(icon)
    }

    fun setIconBackgroundColor(color : Int) {
        binding.cvIcon.setCardBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setName(name: Int) {
        binding.tvName.text = context.getText(name)
    }

    fun showName() {
        binding.tvName.visibility = View.VISIBLE
    }

}

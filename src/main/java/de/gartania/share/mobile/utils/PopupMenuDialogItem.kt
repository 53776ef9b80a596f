/*
 * A single popup menu row that inflates its icon and label layout into itself. Callers set the
 * icon, the text and one tint colour for both.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.DialogPopupMenuItemBinding


class PopupMenuDialogItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyle,
    defStyleRes
) {
    /**
     * Passing true attaches the inflated layout as a child of this LinearLayout.
     */
    private val binding = DialogPopupMenuItemBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    fun setIcon(icon: Int, color: Int = R.color.share_gray) {
        binding.ivChatmessageMenuPopupButtonIcon.setImageResource(icon)
        // The color argument is a colour resource id resolved through the context, not an ARGB
        // value.
        binding.ivChatmessageMenuPopupButtonIcon.setColorFilter(ContextCompat.getColor(context, color))

    }

    fun setText(btnName: String, color: Int = R.color.share_gray) {
        binding.tvChatmessageMenuPopupButtonText.text = btnName
        binding.tvChatmessageMenuPopupButtonText.setTextColor(ContextCompat.getColor(context, color))
    }

}

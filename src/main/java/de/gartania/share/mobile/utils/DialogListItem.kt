/*
 * A RelativeLayout row that inflates its list-item binding into itself and copies its text and
 * selection flag into that binding. Afterwards, toggleSelection keeps the select field and the
 * bound flag in step.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import de.gartania.share.mobile.databinding.DialogListItemBinding

class DialogListItem(
    context: Context,
    var text: String,
    var select: Boolean,
    attrs: AttributeSet? = null,
    callBack: (text: String) -> Unit = {}
) : RelativeLayout(context, attrs) {
    val viewBinding = DialogListItemBinding.inflate(LayoutInflater.from(context), this, true)
        .apply {
            text = this@DialogListItem.text
            selected = this@DialogListItem.select
            root.requestLayout()
        }

    fun toggleSelection(state: Boolean? = null) {
        // A null argument flips the state, so true becomes false; a non-null argument sets it
        // directly.
        select = state ?: !select
        viewBinding.selected = select
        viewBinding.root.requestLayout()
    }
}

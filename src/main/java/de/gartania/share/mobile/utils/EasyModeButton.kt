/*
 * Inflates a compound view of icon, title and message and fills it once, at construction, from the
 * EasyModeButton styleable attributes; the constructor needs a non-null AttributeSet, so the view
 * is meant to be created from XML.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.EasyModeButtonBinding

class EasyModeButton(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {


    val viewBinding: EasyModeButtonBinding =
        EasyModeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var attributes: TypedArray = context.obtainStyledAttributes(attr, R.styleable.EasyModeButton)

    init {
        // Indices 0, 2 and 1 are positions in the R.styleable.EasyModeButton array; without an
        // icon attribute ic_cross is shown, and a missing string leaves the text null.
        viewBinding.ivIcon.setImageResource(attributes.getResourceId(0, R.drawable.ic_cross))
        viewBinding.tvTitle.text = attributes.getString(2)
        viewBinding.tvMessage.text = attributes.getString(1)
    }
}

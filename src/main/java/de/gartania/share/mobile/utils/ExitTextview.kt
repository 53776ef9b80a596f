/*
 * Shows a line of text whose cancel button hands that text back through callBack; when cancable is
 * false the button is removed from layout (GONE), so callBack can never be triggered.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import de.gartania.share.mobile.databinding.ExitTextviewBinding


class ExitTextview(context: Context, var text: String, var cancable: Boolean =true, attrs: AttributeSet? = null, callBack: (String) -> Unit={}): LinearLayout(context, attrs) {


    val viewBinding:ExitTextviewBinding= ExitTextviewBinding.inflate(LayoutInflater.from(context)
    ,this,true)

    init {
        // The text is passed to the binding as a variable, so the layout renders it through its
        // own binding expression.
        viewBinding.setText(text)
        viewBinding.ibCancelButton.setOnClickListener { callBack(text) }
        if (!cancable){
            viewBinding.ibCancelButton.visibility = GONE
        }



    }
}

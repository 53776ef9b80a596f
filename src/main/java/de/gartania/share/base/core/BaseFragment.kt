/*
 * Base fragment with two hooks for subclasses: onInitListViews runs once the view has been
 * created, and onUpdateListViews runs on every resume except the first, which directly follows
 * that initial setup.
 */
package de.gartania.share.base.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    var isFirstResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitListViews()
    }

    open fun onInitListViews() {
    }

    open fun onUpdateListViews() {
    }

    override fun onResume() {
        super.onResume()

        if (isFirstResume) {
            isFirstResume = false
        } else {
            onUpdateListViews()
        }
    }
}

/*
 * Inflates right_list_menu_fragment without binding, model or listeners.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.gartania.share.mobile.R

/**
 * The start destination of the right side menu (right_menu_navigation_xml), which the screens fill
 * through MenuViewModelRight.
 */
class RightListMenuFragment : Fragment() {
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.right_list_menu_fragment, container, false)
}

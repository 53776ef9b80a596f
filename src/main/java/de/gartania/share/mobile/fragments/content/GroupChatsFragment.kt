/*
 * Shows the group-chats screen by inflating its generated view binding in onCreateView and
 * returning the binding's root as the fragment's view, while the chats view model comes from the
 * mainContentViewModelProvider delegate.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.databinding.FragmentGroupChatsBinding
import de.gartania.share.mobile.utils.mainContentViewModelProvider

class GroupChatsFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentGroupChatsBinding

    private val chatViewModel: ChatsViewModel by mainContentViewModelProvider()

    private val groupChatsListviewModel = ListViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent lets the fragment manager add the returned root to the
        // container itself, avoiding a double attach.
        viewDataBinding = FragmentGroupChatsBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}

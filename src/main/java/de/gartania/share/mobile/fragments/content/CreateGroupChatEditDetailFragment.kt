/*
 * Shows the participants picked for a new group chat. onCreateView inflates the binding, gives it
 * the chats view model and builds the participant list, whose adapter is refilled each time
 * createGroupChatParticipants emits. The chats and contact view models come from
 * mainContentViewModelProvider, so they are shared with the fragment in the main navigation host,
 * while listViewModel is obtained through viewModelProvider.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.UserListConfiguration
import de.gartania.share.mobile.databinding.FragmentCreateGroupChatEditDetailsBinding
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.viewModelProvider

class CreateGroupChatEditDetailFragment: BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentCreateGroupChatEditDetailsBinding

    // Shared with the fragment currently shown in the main navigation host
    private val chatsViewModel: ChatsViewModel by mainContentViewModelProvider()
    private val contactViewModel: ContactViewModel by mainContentViewModelProvider()

    private val listViewModel: ListViewModel by viewModelProvider()

    private fun setSelectedParticipantList() {
        val userListConfig = UserListConfiguration()
        val userListAdapter = CreateGroupChatParticipantsAdapter(
            userListConfig,
            viewLifecycleOwner,
            listOf(contactViewModel)
        )

        // Each emission replaces the whole list; notifyDataSetChanged then forces every row to
        // rebind as well.
        chatsViewModel.createGroupChatParticipants.observe(viewLifecycleOwner) {
            userListAdapter.submitList(it)
            userListAdapter.notifyDataSetChanged()
        }

        // The list widget is bound to the activity lifecycle, while the observer above uses
        // viewLifecycleOwner. When the list is empty, it shows the no_participants text.
        viewDataBinding.rvAddParticipants
            .setLifecycleOwner(requireActivity())
            .setListViewModel(listViewModel)
            .enableSwipeRefreshLayout(false)
            .setNoListText(getString(R.string.no_participants))
            .setAdapter(userListAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentCreateGroupChatEditDetailsBinding.inflate(
            inflater, container, false
        )

        viewDataBinding.chatsViewModel = chatsViewModel
        // Must run after the binding is assigned, because it reads viewDataBinding.
        setSelectedParticipantList()
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }
}

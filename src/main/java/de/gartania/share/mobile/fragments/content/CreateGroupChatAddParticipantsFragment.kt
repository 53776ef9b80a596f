/*
 * Lets the user pick participants for a new group chat, showing them both as a searchable contact
 * list and as removable chips. The chat and contact view models are fetched from the navigation
 * host's primary fragment, so the selection and search text are shared with that screen. Observers
 * forward non-null search text to the contact list and rebuild the chips whenever the participant
 * list changes. BaseFragment's onInitListViews hook wires the recycler list, and onUpdateListViews
 * refreshes it. Tapping a list row and closing a chip both go through
 * toggleSelectionForCreateGroupChatParticipant.
 */
package de.gartania.share.mobile.fragments.content

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.chat.CreateGroupChatParticipantsListConfiguration
import de.gartania.share.mobile.databinding.FragmentCreateGroupChatAddParticipantsBinding
import de.gartania.share.mobile.utils.ExitTextview
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateGroupChatAddParticipantsFragment : BaseFragment() {

    lateinit var viewDataBinding: FragmentCreateGroupChatAddParticipantsBinding
    /**
     * Requires a fragment with id navigation_fragment that has a primary navigation fragment.
     * Either `!!` throws if one is missing. The view model is scoped to that primary fragment, not
     * to this one.
     */
    val chatsViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<ChatsViewModel>()
    }
    private val contactViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<ContactViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentCreateGroupChatAddParticipantsBinding.inflate(
            inflater, container, false
        )
        // Exposes the chat view model to the layout's binding expressions.
        viewDataBinding.chatsViewModel = chatsViewModel
        observeLiveData()

        return viewDataBinding.root
    }

    /**
     * Closing the chip toggles the user out of the selection. The createGroupChatParticipants
     * observer then rebuilds every chip. A null username throws.
     */
    private fun getChipItemView(userEntity: UserEntity): ExitTextview {
        var chip = ExitTextview(requireContext(), userEntity.username!!,
            callBack = {
                chatsViewModel.toggleSelectionForCreateGroupChatParticipant(userEntity)
            }
        )
        return chip
    }

    /**
     * Unlike the other two, this view model is scoped to this fragment itself.
     */
    private val listViewModel: ListViewModel by lazy {
        getViewModel<ListViewModel>()
    }


    private fun observeLiveData() {
        // Prepares the contact list model before any search text is forwarded to it.
        contactViewModel.initPossibleChatUsersRecyclerListViewModel()
        // This observer is bound to the view, so it forwards search text while the view lives,
        // and null queries are skipped.
        chatsViewModel.searchQueryForCreateChatParticipants.observe(viewLifecycleOwner, {
            if(it!=null)
                contactViewModel.updateSearchQueryPossibleChatUsers(it)
        })

        chatsViewModel.createGroupChatParticipants.observe(viewLifecycleOwner, {
            // Every emission replaces all chips, so their order follows the list's order.
            viewDataBinding.llAddParticipants.removeAllViews()
            it.forEach {
                viewDataBinding.llAddParticipants.addView(getChipItemView(it))
            }
        })

    }


    @SuppressLint("CheckResult")
    private fun setInternalUserContactList() {

        // Row clicks toggle selection on the shared chat view model, which also feeds the chips.
        val adapter = GenericAdapter(
            listOf(chatsViewModel),
            CreateGroupChatParticipantsListConfiguration(),
            viewLifecycleOwner,
            {

                chatsViewModel.toggleSelectionForCreateGroupChatParticipant(it)
            }
        )

        // Swipe-to-refresh is off, so onUpdateListViews is where reloads come from.
        viewDataBinding.rvAddParticipants
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .enableSwipeRefreshLayout(false)
            .setNoListText(getString(R.string.no_contacts))
            .setRecyclerListViewModel(
                contactViewModel.possibleChatUsersRecyclerListViewModel,
                adapter
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData-backed binding expressions in the layout update while the view lives.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onInitListViews() {
        super.onInitListViews()
        setInternalUserContactList()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Reloads the possible chat users through the same list model that
        // setInternalUserContactList attached.
        contactViewModel.possibleChatUsersRecyclerListViewModel.refresh()
    }


}

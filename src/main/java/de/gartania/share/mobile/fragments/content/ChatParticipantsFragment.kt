/*
 * Shows the participants of one chat, given by the chatId navigation argument, and opens a contact
 * dialog when certain participants are tapped. onCreateView inflates the binding, sets the toolbar
 * title and subscribes to showContactDialogEvent. The BaseFragment hook onInitListViews loads the
 * participants, starts online-state listening and attaches an adapter to the list view. Tapping an
 * allowed row calls contactViewModel.showContactDialog. Each event from showContactDialogEvent
 * becomes a ContactDialogFragment.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.ChatParticipantListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentChatParticipantsBinding
import de.gartania.share.mobile.utils.ContactDialogFragment
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider

class ChatParticipantsFragment : BaseFragment() {

    private val args: ChatParticipantsFragmentArgs by navArgs()

    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModelProvider()

    private val contactViewModel: ContactViewModel by mainContentViewModelProvider()

    private val listViewModel: ListViewModel by mainContentViewModelProvider()

    private val chatsViewModel: ChatsViewModel by mainContentViewModelProvider()

    private lateinit var viewDataBinding: FragmentChatParticipantsBinding

    /**
     * Stays null until setChatParticipantList builds it, then it is handed to the list view.
     */
    private var chatParticipantsAdapter: GenericAdapter<ParticipantEntity>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentChatParticipantsBinding.inflate(inflater, container, false)
        // Gives the layout's binding expressions access to chatsViewModel.
        viewDataBinding.chatsViewModel = chatsViewModel

        setToolBarInformation()
        setupObservers()
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onResume() {
        super.onResume()
        mobileMenuViewModel.setMenuVisible(true, true)

        // ensure that the toolbar title is set again
        setToolBarInformation()
    }

    private fun setupObservers() {
        contactViewModel.showContactDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // The dialog gets the event's user under "user" and the view model's current
            // contactDialogDescription under "description".
            val bundle = Bundle()
            bundle.putSerializable("user", it)
            bundle.putString(
                "description",
                contactViewModel.contactDialogDescription
            )
            ContactDialogFragment().apply {
                arguments = bundle
                show(this@ChatParticipantsFragment.parentFragmentManager, "ContactDialogFragment")
            }
        })
    }

     override fun onInitListViews() {
         super.onInitListViews()
         setChatParticipantList()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // The safe call makes this do nothing while the participant list view model is null.
        chatsViewModel.chatGroupParticipantListViewModel?.refresh()
    }

    private fun setChatParticipantList() {
        chatsViewModel.loadChatGroupParticipants(args.chatId)
        // Uses the fragment's lifecycleScope, not the view's, so listening outlives a recreated
        // view until the fragment itself is destroyed.
        chatsViewModel.listenForUserOnlineStateForChatParticipants(this.lifecycleScope)

        // The click filter opens a dialog only when three things hold: the participant is not the
        // session user, is not a GUEST, and is not an EXTERNAL user tapped by an EXTERNAL session
        // user. Example: an EXTERNAL session user tapping another EXTERNAL participant gets no
        // dialog. The self!! throws if the session has no self user.
        chatParticipantsAdapter = GenericAdapter<ParticipantEntity>(
            listOf(chatsViewModel, contactViewModel),
            ChatParticipantListConfiguration(),
            viewLifecycleOwner,
            onClickListener = {
            if (it.userId != this.chatsViewModel.sessionManager.self!!.id && it.user.userType != UserEntity.UserType.GUEST && !(this.chatsViewModel.sessionManager.self?.userType == UserEntity.UserType.EXTERNAL && it.user.userType == UserEntity.UserType.EXTERNAL)) {
                contactViewModel.showContactDialog(
                    it.user
                )
            }
        })

        // The adapter is non-null here because it is assigned just above.
        viewDataBinding.listChatParticipants
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setRecyclerListViewModel(chatsViewModel.chatGroupParticipantListViewModel, chatParticipantsAdapter!!)
    }

    /**
     * With no argument, the title comes from the chat_participants string resource. The cast
     * throws ClassCastException if the hosting activity is not MainActivity.
     */
    private fun setToolBarInformation(title: String = getString(R.string.chat_participants)) {
        val appCompatActivity = requireActivity() as MainActivity
        appCompatActivity.supportActionBar?.title = title
    }
}

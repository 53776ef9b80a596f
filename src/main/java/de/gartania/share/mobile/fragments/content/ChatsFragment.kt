/*
 * Shows the user's group chats and leads from them to a chat, its participant list, or the create,
 * delete and leave dialogs. onCreateView binds the view models, subscribes to ChatsViewModel
 * events and builds the list adapter. onCreate opens a chat at once when the navigation argument
 * holds an id other than -1. A tap opens the chat, and a long press opens an options menu whose
 * choices pass through confirmation dialogs before reaching view model calls. The chat and contact
 * view models are scoped to the primary navigation fragment inside the activity's
 * navigation_fragment, not to this fragment.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.utility.observeOnce
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ChatNavigationGraphDirections
import de.gartania.share.mobile.adapter.ChatGroupListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentChatsBinding
import de.gartania.share.mobile.utils.chat.CreateDirectChatDialog
import de.gartania.share.mobile.utils.chat.CreateGroupChatDialog
import de.gartania.share.mobile.utils.mainNavController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

open class ChatsFragment : BaseFragment() {

    /**
     * chatId -1 means no chat should open on start; onCreate checks for exactly that value.
     */
    private val args: ChatsFragmentArgs by navArgs()
    private lateinit var viewDataBinding: FragmentChatsBinding

    /**
     * Resolved on first access, which is in onCreateView. Either !! throws if the host fragment or
     * its primary navigation fragment is missing at that moment.
     */
    private val chatsViewModel: ChatsViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }

    /**
     * Same owner lookup as chatsViewModel, so both view models come from one store.
     */
    private val contactViewModel: ContactViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }

    /**
     * Scoped to the activity, so menu visibility set here is shared across fragments of that
     * activity.
     */
    val menuViewModel: MobileMenuViewModel by lazy { requireActivity().getViewModel<MobileMenuViewModel>() }
    /**
     * Scoped to this fragment and handed to the list view in setChatGroupList.
     */
    private val listViewModel by lazy { getViewModel<ListViewModel>() }

    /**
     * Built once per fragment instance so dismissAllDialog inspects the same objects that were
     * shown.
     */
    private val createDirectChatDialog: CreateDirectChatDialog = CreateDirectChatDialog()
    private val createGroupChatDialog: CreateGroupChatDialog = CreateGroupChatDialog()

    val authViewModel: AuthViewModel by lazy { get<AuthViewModel>() }

    /**
     * Null until setChatGroupList runs, so the safe calls elsewhere skip redraws before then. Each
     * run replaces it with a fresh adapter.
     */
    private var groupChatsAdapter: GenericAdapter<ChatGroupEntity>? = null

    override fun onInitListViews() {
        super.onInitListViews()

        // Builds a new adapter and rebinds the list; it reads viewLifecycleOwner and the binding,
        // so a view must exist.
        setChatGroupList()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()

        chatsViewModel.groupChatsListViewModel.refresh()
    }

    /**
     * The binding must be stored before observeLiveData and setChatGroupList, because
     * setChatGroupList reads viewDataBinding.rvGroupChats.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentChatsBinding.inflate(inflater, container, false).let {
        it.chatsViewModel = chatsViewModel
        it.authViewModel = authViewModel
        it.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = it

        observeLiveData()
        setChatGroupList()

        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.chats)

        viewDataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Open the chat passed in the arguments right away.
        if (args.chatId != -1) {
            // Runs before any view exists. The dismissAllDialog call inside navigateToChat finds
            // no dialog showing and does nothing.
            navigateToChat(args.chatId)
        }
    }

    override fun onResume() {
        super.onResume()

        menuViewModel.setMenuVisible(isMenuVisible = true, isLeftMenuVisible = true)

        // A change to the counter reaches the observer in observeLiveData, which redraws the list.
        chatsViewModel.updateUnreadMessageCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun observeLiveData() {
        // Only HTTP errors are logged, with their status code; other error types match no branch
        // and pass without effect.
        chatsViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { error ->
            when (error) {
                is retrofit2.HttpException -> Timber.e("error - %s", error.code())
            }
        })

        chatsViewModel.unreadMessagesCounter.observe(viewLifecycleOwner) {
            // The counter is not tied to any row, so every row is redrawn.
            groupChatsAdapter?.notifyDataSetChanged()
        }

        chatsViewModel.showCreateDirectChatDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // Calls the view model's floating button handler before the dialog is shown, for both
            // create dialogs.
            chatsViewModel.onClickExpendingCreateChatFloatingButtons()
            createDirectChatDialog.show(parentFragmentManager, "createDirectChatDialog")
        })

        chatsViewModel.showCreateGroupChatDialogEvent.observe(viewLifecycleOwner, EventObserver {
            chatsViewModel.onClickExpendingCreateChatFloatingButtons()
            createGroupChatDialog.show(parentFragmentManager, "showCreateGroupChatDialog")
        })

        chatsViewModel.navigateToChatGroupEvent.observe(viewLifecycleOwner, EventObserver {
            navigateToChat(it.id)
        })

        chatsViewModel.deleteChatGroupSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            // The chat name comes from the deleted group carried by the event.
            val toast = Toast.makeText(requireContext(), getString(R.string.chat_deleted_message, it.formattedChatName), Toast.LENGTH_LONG)
            setPosition(toast, requireContext(), true)
            toast.show()
        })
    }

    private fun setChatGroupList() {
        // The first lambda handles a tap and opens the chat. The second handles a long press and
        // returns true, marking the press as handled.
        groupChatsAdapter = GenericAdapter(listOf(chatsViewModel, contactViewModel), ChatGroupListConfiguration(), viewLifecycleOwner, { navigateToChat(it.id) }, { chatGroup ->
            showEditChatGroupDialog(chatGroup)
            true
        })

        viewDataBinding.rvGroupChats
            .setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_group_chats))
            .setListViewModel(listViewModel)
            .setRecyclerListViewModel(chatsViewModel.groupChatsListViewModel, groupChatsAdapter)

        // Posted to the main dispatcher because adapter notifications must happen on the main
        // thread. The callback is replaced on each call, so it always targets the newest adapter.
        chatsViewModel.updateCallback = {
            GlobalScope.launch(Dispatchers.Main) {
                groupChatsAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showAlertDialog(title: String?, message: String, positiveText: String, btnListener: () -> Unit) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> btnListener() }.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()

        dialog.show()
        // The button exists only after show(); before that, getButton returns null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.abort_subtle_color))
    }

    /**
     * The title is the action label followed by "?", and the same label is reused for the confirm
     * button.
     */
    private fun showDeleteChatAlertDialog(chatGroup: ChatGroupEntity) = showAlertDialog(getString(R.string.delete_chat) + "?", getString(R.string.confirm_delete_chat), getString(R.string.delete_chat)) {
        chatsViewModel.deleteChatGroup(chatGroup)
    }

    private fun showEditChatGroupDialog(chatGroup: ChatGroupEntity) {
        val openParticipantListItem = getString(
            R.string.open_participant_list
        )
        val deleteChatItem = getString(R.string.delete_chat)
        val leaveChatItem = getString(R.string.leave_chat)

        // "Open participant list" is always offered. For a group chat the user belongs to, the
        // owner also gets "delete" and anyone else gets "leave". A direct chat, or one where
        // either flag is null, gets only the first entry.
        val menuItems = arrayListOf<String>().apply {
            add(openParticipantListItem)

            if (chatGroup.isDirect == false && chatGroup.isParticipant == true) {
                if (chatsViewModel.isOwnerOfChatGroup(chatGroup)) {
                    add(deleteChatItem)
                } else {
                    add(leaveChatItem)
                }
            }
        }

        // The choice is matched by label text rather than index, because the list length varies;
        // with one entry, index 0 always maps to the participant list.
        val selectMenuItem = { _: DialogInterface, item: Int ->
            when (menuItems[item]) {
                deleteChatItem -> showDeleteChatAlertDialog(chatGroup)
                leaveChatItem -> showLeaveChatAlertDialog(chatGroup.id)
                openParticipantListItem -> navigateToChatParticipants(chatGroup.id)
            }
        }

        AlertDialog.Builder(requireContext())
            .setTitle(chatGroup.formattedChatName)
            .setItems(menuItems.toTypedArray(), selectMenuItem)
            .create()
            .show()
    }

    private fun showLeaveChatAlertDialog(chatGroupId: Int) = showAlertDialog(getString(R.string.leave_chat) + "?", getString(R.string.confirm_leave_chat), getString(R.string.leave_chat)) {
        // The group is loaded first, and leaving waits for the first value chatGroup delivers, so
        // leaveChatGroup receives an entity instead of the id.
        chatsViewModel.loadChatGroupAndMessages(chatGroupId)

        chatsViewModel.chatGroup.observeOnce(viewLifecycleOwner) {
            chatsViewModel.leaveChatGroup(it)
        }
    }

    protected fun dismissAllDialog() {
        // dialog stays null for a dialog that was never shown, so == true treats it as not
        // showing.
        val isCreateDirectChatDialogShowing = createDirectChatDialog.dialog?.isShowing == true
        val isCreateGroupDialogShowing = createGroupChatDialog.dialog?.isShowing == true

        if (isCreateDirectChatDialogShowing) createDirectChatDialog.dismiss()
        if (isCreateGroupDialogShowing) createGroupChatDialog.dismiss()
    }

    open fun navigateToChat(chatId: Int) {
        // Closes any open create dialog so it does not stay on screen over the chat.
        dismissAllDialog()
        mainNavController().navigate(
            ChatsFragmentDirections.actionChatsFragmentToChatNavigationGraph(
                chatId
            )
        )
    }

    // the participant list lies inside the chat's graph: the action enters it at the chat, whose action opens the list
    open fun navigateToChatParticipants(chatId: Int) = mainNavController().run {
        navigate(ChatsFragmentDirections.actionChatsFragmentToChatParticipantFragment(chatId))
        // Uses an action from inside the chat graph, so it only works after the first navigate has
        // landed on the chat.
        navigate(ChatNavigationGraphDirections.actionChatFragmentToChatParticipantFragment(chatId))
    }
}

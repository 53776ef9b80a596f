/*
 * Displays one chat conversation, identified by the chatId navigation argument, and reacts to the
 * group, message and file events its view models publish. ChatsViewModel and ListViewModel are
 * scoped to the chat navigation graph's back stack entry, so other fragments in that graph share
 * them, while MobileMenuViewModel and FileViewModel belong to the activity. onCreateView binds the
 * layout, registers observers and requests the group and messages, and onViewCreated starts the
 * WebSocket listeners and builds the dialogs. onResume sets up the toolbar and the mark-as-viewed
 * callback, onPause clears the toolbar again, and onDestroy dismisses the dialogs, deletes the
 * group's messages from the database and restores the window's keyboard mode.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.observe
import de.gartania.share.base.utility.isOfficeFile
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.chat.ChatMessageListAdapter
import de.gartania.share.mobile.databinding.FragmentChatBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.chat.ChatFilePickerDialog
import de.gartania.share.mobile.utils.chat.ChatFilePickerDialogForPad
import de.gartania.share.mobile.utils.chat.ChatMessagePopupDialog
import de.gartania.share.mobile.utils.chat.LanguageSelectionDialog
import de.gartania.share.mobile.utils.mainNavController

import java.io.File

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChatFragment : BaseFragment() {

    /**
     * Its chatId is used to load the group, to mark messages viewed and to open the participant
     * list.
     */
    private val args by navArgs<ChatFragmentArgs>()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentChatBinding: FragmentChatBinding
    private lateinit var messageAdapter: ChatMessageListAdapter

    /**
     * The four dialogs are nullable because each is created in its own setup method, and onDestroy
     * dismisses them with safe calls. Only one of the two file pickers is ever created, depending
     * on isTablet.
     */
    private var chatFilePickerDialog: ChatFilePickerDialog? = null
    private var chatFilePickerDialogForPad: ChatFilePickerDialogForPad? = null
    private var chatMessagePopupDialog: ChatMessagePopupDialog? = null
    private var languageSelectionDialog: LanguageSelectionDialog? = null

    private val mobileMenuViewModel by lazy { requireActivity().getViewModel<MobileMenuViewModel>() }
    /**
     * Lazy, so the back stack lookup runs on first use; that needs an attached activity with a
     * navigation_fragment whose back stack contains chat_navigation_graph, otherwise the !! or
     * getBackStackEntry throws.
     */
    private val chatsViewModel by lazy {
        getViewModel<ChatsViewModel>(ownerProducer = {
            requireActivity().supportFragmentManager
                .findFragmentById(R.id.navigation_fragment)!!
                .findNavController()
                .getBackStackEntry(R.id.chat_navigation_graph)
        })
    }
    private val fileViewModel by lazy { requireActivity().getViewModel<FileViewModel>() }

    private val listViewModel by lazy {
        getViewModel<ListViewModel>(ownerProducer = {
            requireActivity().supportFragmentManager
                .findFragmentById(R.id.navigation_fragment)!!
                .findNavController()
                .getBackStackEntry(R.id.chat_navigation_graph)
        })
    }

    /**
     * True for large and xlarge screen layouts and false for small and normal ones; it is read
     * again on every access, not cached.
     */
    private val isTablet get() =
        (requireActivity().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    override fun onInitListViews() {
        super.onInitListViews()
        setChatMessageList()
    }

    /**
     * Reloads the paged message data through the shared recycler list view model.
     */
    override fun onUpdateListViews() {
        super.onUpdateListViews()
        chatsViewModel.messagesRecyclerListViewModel.refresh()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun observeLiveData() {
        chatsViewModel.chatGroup.observe(viewLifecycleOwner) { chatGroup ->
            setToolBarMenu(chatGroup)
        }
        chatsViewModel.deleteChatGroupSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                requireContext(),
                getString(R.string.chat_deleted_message, it.formattedChatName),
                Toast.LENGTH_LONG
            ).also { toast ->
                setPosition(toast, requireContext(), true)
                toast.show()
            }
            // After a successful delete the chat screen is popped, because the group it shows no
            // longer exists.
            mainNavController().popBackStack()
        })

        chatsViewModel.leaveChatGroupSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            mainNavController().popBackStack()
        })

        chatsViewModel.navigateToMedia.observe(viewLifecycleOwner, EventObserver {
            fileViewModel.openMediaFragmentOrOpenWith(it) { navigateToMedia(it) }
        })

        chatsViewModel.showUnSupportedFileErrorDialogEvent.observe(viewLifecycleOwner, EventObserver {
            showUnSupportedFileErrorDialog()
        })

        // Only the three chat menu actions are handled; any other menu value is ignored.
        mobileMenuViewModel.onClickChatOptionActionMenuEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                MobileMenuViewModel.ChatMenu.LEAVE_CHAT -> showLeaveChatAlertDialog()
                MobileMenuViewModel.ChatMenu.DELETE_CHAT -> showDeleteChatAlertDialog()
                MobileMenuViewModel.ChatMenu.OPEN_CHAT_PARTICIPANTS -> navigateToChatParticipants()
                else -> return@EventObserver
            }
        })

        chatsViewModel.loadingChatMessageFileEntity.observe(viewLifecycleOwner) {
            // A null entity or a null status falls into the else branch and does nothing.
            when(it?.status) {
                FileEntity.Status.UPLOADED -> {
                    it.also { file ->
                        if(file.isOfficeFile()) {
                            // When an office file finishes uploading, its local database row is
                            // removed.
                            fileViewModel.deleteFileFromDB(file)
                        }
                    }
                }
                FileEntity.Status.UPLOAD_FAILED -> {
                    // Requires chatMessageId to be non-null with at least two entries; the first
                    // two are passed as the two identifiers of the failed message.
                    chatsViewModel.setUploadFailMessage(it.chatMessageId!![0], it.chatMessageId!![1])
                }
                else -> Unit
            }
        }
        fileViewModel.onSaveFileTo.observe(viewLifecycleOwner, EventObserver { file ->
            fileViewModel.onSaveFileTo.value?.peekContent()?.also {
                it.showNotification = FileEntity.ShowNotification.FILE_SIZE
                // The target is the public Downloads directory under the file's name, or the bare
                // directory path when the name is null; the resulting file URI string is stored on
                // the entity.
                val file = File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS),it.name ?: "")
                val uri = Uri.fromFile(file)
                it.uri = uri.toString()
            }
            FileDownloadService.startServiceWithIntent(
                ShareApp.context,
                "ACTION_DOWNLOAD_FILE",
                fileViewModel.onSaveFileTo.value?.peekContent(),
                saveWithExtension = fileViewModel.onSaveFileTo.value?.peekContent()?.isOfficeFile() == true
            )
        })

        fileViewModel.onOpenFileWith.observe(viewLifecycleOwner, EventObserver {
            // Files that are not yet downloaded are first reset to NOT_DOWNLOADED, provided their
            // id converts to an Int, and then a download is started with the extension kept.
            if(it.status != FileEntity.Status.DOWNLOADED){
                it.id?.toInt()?.also {
                    fileViewModel.setFileStatus(
                        it,
                        FileEntity.Status.NOT_DOWNLOADED
                    )
                }
                FileDownloadService.startServiceWithIntent(
                    ShareApp.context,
                    "ACTION_DOWNLOAD_FILE",
                    it,
                    saveWithExtension = true
                )
            }

            // Open the file with an external app once its download has finished
            fileViewModel.isFileDownloaded().observe(viewLifecycleOwner){ isDownloaded ->
                try {
                    if(isDownloaded == true){
                        // Only the file currently held by the view model is opened; the observer
                        // is removed first so it cannot fire a second time.
                        if(fileViewModel.fileEntity.value?.id == it.id) {
                            fileViewModel.isFileDownloaded().removeObservers(viewLifecycleOwner)
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The content URI comes from the FileProvider with authority
                            // packageName plus ".provider", pointing at the file's name inside the
                            // external cache directory.
                            val contentUri = FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().packageName + ".provider",
                                File(ShareApp.context.externalCacheDir!!.path, it.name)
                            )
                            val mime = MimeTypeMap.getSingleton()
                            // The MIME type is looked up from the extension and is null when the
                            // extension is null or unknown.
                            intent.setDataAndType(contentUri, it.extension?.let { extension -> mime.getMimeTypeFromExtension(extension) })
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Grants the receiving app read access to the content URI, since it
                            // has no access to the app's cache otherwise.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                // Reached when no installed app can handle the intent.
                                Toast.makeText((activity), "Error: No app found to open document." , Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }catch (e: Throwable){
                    // Catches any other failure in this block, for example a null external cache
                    // directory or a path the FileProvider rejects.
                    Toast.makeText((activity), "Unable to open" , Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding receives the view model so the layout's data binding can read it.
        fragmentChatBinding = FragmentChatBinding.inflate(inflater, container, false).apply {
            this.chatsViewModel = this@ChatFragment.chatsViewModel
        }

        // ADJUST_RESIZE keeps the message input above the keyboard; onDestroy switches back to
        // ADJUST_PAN.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Observers are registered before the load is requested.
        observeLiveData()
        loadChatGroupAndMessages()

        setHasOptionsMenu(true)
        setFilePickerDialog()

        fragmentChatBinding.chatMessageEditField.etChatContent.onFocusChangeListener = TextFieldFocusChangeListener()

        return fragmentChatBinding.root
    }

    override fun onResume() {
        super.onResume()

        setToolBarMenu()

        // While the fragment is resumed, each update from the view model marks this chat's
        // messages as viewed; onDestroy replaces the callback with a no-op.
        chatsViewModel.updateCallback = {
            chatsViewModel.markMessagesAsViewed(args.chatId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data binding observe LiveData for as long as the view exists.
        fragmentChatBinding.lifecycleOwner = viewLifecycleOwner

        setChatMessageWebSocketListener()
        setLanguageSelectionDialog()
        setChatMessagePopupDialog()

        // Registered with the fragment as owner, so the callback is removed when the fragment is
        // destroyed; it runs the picture-in-picture guest check before navigating up.
        this.requireActivity().onBackPressedDispatcher.addCallback(this) {
            chatsViewModel.checkPiPModeCallAsGuest()
            mainNavController().navigateUp()
        }
    }

    override fun onPause() {
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed.
        requireActivity().currentFocus?.also { view ->
            val inputMethodManager = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.onPause()
        // Clears the title, subtitle and chat menu items so they do not carry over to the next
        // screen.
        resetToolBarMenu()
    }


    private fun loadChatGroupAndMessages() {
        chatsViewModel.loadChatGroupAndMessages(chatGroupId = args.chatId)
    }

    private fun navigateToChatParticipants() {
        mainNavController().navigate(
            ChatFragmentDirections.actionChatFragmentToChatParticipantFragment(args.chatId)
        )
    }
    private fun navigateToMedia(fileEntity: FileEntity?){
        // Navigation is skipped when the entity or its id is null.
        fileEntity?.id?.toInt()?.also {
            mainNavController().navigate(
                MobileNavigationDirections.actionGlobalMediaFragment(it)
            )
        }
    }

    private fun setChatMessageList() {
        messageAdapter = ChatMessageListAdapter(
            listOf(chatsViewModel, fileViewModel),
            viewLifecycleOwner,
            {
                // A tap opens the media view for any message that is not plain text; text messages
                // ignore taps.
                if (it.contentType != ContentType.TEXT) {
                    chatsViewModel.navigateToMedia(lifecycleScope, it)
                }
            },
            {
                chatsViewModel.showChatMessagePopupDialog(it)
                // Returning true consumes the long press after the popup is requested.
                return@ChatMessageListAdapter true
            }
        )
        fragmentChatBinding.chatMessageList
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .enableSwipeRefreshLayout(false)
            .setReversLayout(true)
            .setRecyclerListViewModel(
                chatsViewModel.messagesRecyclerListViewModel,
                messageAdapter
            )

        // Scroll back to the newest message if it is the first visible item
        messageAdapter.addLoadStateListener { loadState ->
            val layoutManager = fragmentChatBinding.chatMessageList.getLayoutManager()
            val visiblePosition = layoutManager.findFirstVisibleItemPosition()
            // When the list is empty findFirstVisibleItemPosition returns -1, so this is false and
            // nothing scrolls.
            val isLatestItemLastVisible: Boolean = visiblePosition == 0

            if (loadState.refresh is LoadState.NotLoading) {
                // Scrolls only when the user was already at the newest message: if position 0 was
                // first visible the view snaps back to it after a refresh, but if position 5 was,
                // the position is kept.
                if (isLatestItemLastVisible) {
                    layoutManager.scrollToPosition(0)
                }
            }
        }
    }

    private fun setChatMessagePopupDialog() {
        chatMessagePopupDialog = ChatMessagePopupDialog(
            requireContext(),
            viewLifecycleOwner,
            chatsViewModel,
            fileViewModel,
            fragmentChatBinding.touchView
        )
    }

    private fun setChatMessageWebSocketListener() {
        // Both listeners use the fragment's lifecycleScope rather than the view's.
        chatsViewModel.setChatMessageWebSocketListener(lifecycleScope)
        chatsViewModel.setChatGroupWebSocketListener(lifecycleScope)
    }

    private fun setFilePickerDialog() {
        // Tablets get the pad variant of the picker; both variants allow every photo, video and
        // document option.
        if (isTablet) {
            chatFilePickerDialogForPad = ChatFilePickerDialogForPad(
                fragment = this,
                chatsViewModel = chatsViewModel,
                parentView = fragmentChatBinding.rlChat
            ).apply {
                isAbleToTakePhoto = true
                isAbleToTakeVideo = true
                isAbleToUploadImage = true
                isAbleToUploadVideo = true
                isAbleToUploadDocument = true
            }
        } else {
            chatFilePickerDialog = ChatFilePickerDialog(
                fragment = this,
                chatsViewModel = chatsViewModel,
                parentView = fragmentChatBinding.rlChat
            ).apply {
                isAbleToTakePhoto = true
                isAbleToTakeVideo = true
                isAbleToUploadImage = true
                isAbleToUploadVideo = true
                isAbleToUploadDocument = true
            }
        }
    }

    private fun setLanguageSelectionDialog() {
        languageSelectionDialog = LanguageSelectionDialog(
            fragment = this,
            chatsViewModel = chatsViewModel,
        )
    }

    /**
     * Called with no arguments it clears both title and subtitle. It does nothing when there is no
     * action bar, and the cast throws if the host is not MainActivity.
     */
    private fun setToolBarInformation(title: String? = null, subtitle: String? = null) {
        (requireActivity() as MainActivity).supportActionBar?.also {
            it.title = title
            it.subtitle = subtitle
        }
    }

    /**
     * Defaults to the group currently held by the view model, which is how onResume calls it.
     */
    private fun setToolBarMenu(chatGroup: ChatGroupEntity? = chatsViewModel.chatGroup.value) {
        mobileMenuViewModel.apply {
            // The menu is made visible before the null check, so it is shown even when no group
            // has loaded yet.
            setMenuVisible(true, false)

            if (chatGroup == null) return

            if (chatGroup.isDirect == true) {
                setToolBarInformation(title = chatGroup.formattedChatName)
            } else {
                // Group chats add the formatted participant names as subtitle; this needs a
                // signed-in self user, since self is force-unwrapped.
                setToolBarInformation(
                    title = chatGroup.formattedChatName,
                    subtitle = chatGroup.getFormattedParticipantNames(chatsViewModel.sessionManager.self!!.id)
                )
            }

            // A null isDirect counts as not a group, which hides both the leave and delete
            // options.
            val isGroup = (chatGroup.isDirect == false)
            val isParticipant = (chatGroup.isParticipant == true)
            val isOwnerOfChatGroup = chatsViewModel.isOwnerOfChatGroup(chatGroup)

            // Leave is offered only to group participants who are not the owner, and delete only
            // to the owning participant. For example, isDirect false, isParticipant true and not
            // owner shows leave and hides delete.
            setVisibilityOfChatMenu(
                isOpenChatParticipantListVisible = true,
                isLeaveChatVisible = (isGroup && isParticipant && !isOwnerOfChatGroup),
                isDeleteChatVisible = (isGroup && isParticipant && isOwnerOfChatGroup)
            )
        }
    }

    private fun resetToolBarMenu() {
        setToolBarInformation()
        mobileMenuViewModel.removeChatMenuItems()
    }

    private fun showAlertDialog(title: String, message: String, positiveButtonText: String, btnListener: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> btnListener() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .apply {
                // The positive button is recolored only after show(), because the dialog's buttons
                // are not available before that.
                show()
                getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.abort_subtle_color))
            }
    }

    private fun showDeleteChatAlertDialog() {
        showAlertDialog(
            title = "${getString(R.string.delete_chat)}?",
            message = getString(R.string.confirm_delete_chat),
            positiveButtonText = getString(R.string.delete_chat),
            btnListener = { chatsViewModel.deleteChatGroup() }
        )
    }

    private fun showLeaveChatAlertDialog() {
        showAlertDialog(
            title = "${getString(R.string.leave_chat)}?",
            message = getString(R.string.confirm_leave_chat),
            positiveButtonText = getString(R.string.leave_chat),
            btnListener = { chatsViewModel.leaveChatGroup() }
        )
    }

    private fun showUnSupportedFileErrorDialog() {
        // Uses the AppCompat AlertDialog, whereas showAlertDialog uses the framework one.
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.unsupported_file_type_title))
            .setMessage(getString(R.string.unsupported_file_type_message))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss() }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        chatFilePickerDialog?.dismiss()
        chatFilePickerDialogForPad?.dismiss()
        chatMessagePopupDialog?.dismiss()
        languageSelectionDialog?.dismiss()
        // The view model outlives this fragment, so the callback is replaced to stop marking this
        // chat's messages as viewed.
        chatsViewModel.updateCallback = {}
        // The chat group's messages are removed from the local database when the screen is
        // destroyed.
        chatsViewModel.deleteChatGroupMessagesFromDB()
        (requireActivity() as MainActivity).supportActionBar?.subtitle = null
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }
}

/*
 * Backs the chat screens: the list of chat groups, one group's messages and participants,
 * composing and sending messages with optional file attachments and translation, and the
 * create-direct and create-group dialogs. Each action launches a use case or DAO call on
 * viewModelScope with Dispatchers.IO. Results are posted to private MutableLiveData fields that
 * are exposed as read-only LiveData, and failures go to _errorEvent. Filtered WebSocket messages
 * refresh the group list, reload the open group or store incoming messages. Sending stores the
 * message locally as SENDING, sends it over the WebSocket, stores the server's copy and only then
 * starts any file upload.
 */
package de.gartania.share.base.viewmodel

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.doOnError
import de.gartania.share.base.core.doOnSuccess
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.TranslatedMessageEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileUploadService
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.base.usecases.CreateChatUseCase
import de.gartania.share.base.usecases.DeleteChatGroupFromAPIUseCase
import de.gartania.share.base.usecases.DeleteChatGroupParticipantFromAPIUseCase
import de.gartania.share.base.usecases.DeleteChatMessageFromAPIUseCase
import de.gartania.share.base.usecases.GetAllChatsFromAPIUseCase
import de.gartania.share.base.usecases.GetAllChatsFromDBUseCase
import de.gartania.share.base.usecases.GetChatGroupFromAPIUseCase
import de.gartania.share.base.usecases.GetChatGroupParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetChatGroupParticipantsFromDBUseCase
import de.gartania.share.base.usecases.GetChatMessagesFromAPIUseCase
import de.gartania.share.base.usecases.GetChatMessagesFromDBUseCase
import de.gartania.share.base.usecases.GetCommonChatGroupAPIUseCase
import de.gartania.share.base.usecases.GetMessageNotificationsFromAPIUseCase
import de.gartania.share.base.usecases.InsertChatMessageToDBUseCase
import de.gartania.share.base.usecases.MarkAllChatMessagesAsViewedAPIUseCase
import de.gartania.share.base.usecases.TranslateMessageUseCase
import de.gartania.share.base.usecases.fileManagement.GetFileFromDBUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFileToDBUseCase
import de.gartania.share.base.utility.RoomPaginationDataLogic
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.utility.getContentType
import de.gartania.share.base.utility.getDateTimeStampString
import de.gartania.share.base.utility.getFileName
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.verifyFileMimeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * Every dependency comes from Koin's by inject(), which resolves it lazily on first access. The
 * property initializer of groupChatsListViewModel and the init block read several of them, so
 * those are resolved while the object is being constructed.
 */
class ChatsViewModel :
    ViewModel(), KoinComponent {

    /**
     * Plain Int, not LiveData, so changing it alone recomputes nothing. isCreateGroupChatLastPage
     * reads it only when _currentCreateGroupChatPagePos changes, so
     * setCreateGroupChatTotalPageCount must be called before positions are posted. While it is 0
     * the last-page check compares against -1 and matches no valid position.
     */
    private var _createGroupChatTotalPageCount = 0

    // Use cases.
    private val insertChatMessageToDBUseCase: InsertChatMessageToDBUseCase by inject()
    private val getChatMessagesFromAPIUseCase: GetChatMessagesFromAPIUseCase by inject()
    private val getChatMessagesFromDBUseCase: GetChatMessagesFromDBUseCase by inject()
    private val getChatGroupFromAPIUseCase: GetChatGroupFromAPIUseCase by inject()
    private val getAllChatsFromAPIUseCase: GetAllChatsFromAPIUseCase by inject()
    private val getAllChatsFromDBUseCase: GetAllChatsFromDBUseCase by inject()
    private val getMessageNotificationsFromAPIUseCase: GetMessageNotificationsFromAPIUseCase by inject()
    private val markAllChatMessagesAsViewedAPIUseCase: MarkAllChatMessagesAsViewedAPIUseCase by inject()
    private val deleteChatMessageFromAPIUseCase: DeleteChatMessageFromAPIUseCase by inject()
    private val createChatUseCase: CreateChatUseCase by inject()
    private val getCommonChatGroupAPIUseCase: GetCommonChatGroupAPIUseCase by inject()
    /**
     * Internal instead of private, so other code in the same module can reach it through this view
     * model.
     */
    internal val deleteChatGroupParticipantFromAPIUseCase: DeleteChatGroupParticipantFromAPIUseCase by inject()
    private val deleteChatGroupFromAPIUseCase: DeleteChatGroupFromAPIUseCase by inject()
    private val getChatGroupParticipantsFromDBUseCase: GetChatGroupParticipantsFromDBUseCase by inject()
    private val getChatGroupParticipantsFromAPIUseCase: GetChatGroupParticipantsFromAPIUseCase by inject()
    private val getFileFromDBUseCase: GetFileFromDBUseCase by inject()
    private val insertFileToDBUseCase: InsertFileToDBUseCase by inject()
    private val translateMessageUseCase: TranslateMessageUseCase by inject()

    /**
     * Used directly for DAO calls such as messageDao() and fileDao(), and passed into every
     * RecyclerListViewModel built here.
     */
    internal val shareDatabase: ShareDatabase by inject()

    /**
     * Source of the filtered WebSocket messages handled in init and in the set...WebSocketListener
     * methods. sendChatMessageByWebSocket also writes to it.
     */
    val webSocketViewModel: WebSocketViewModel by inject()

    val sessionManager: SessionManager by inject()

    val picasso: Picasso by inject()

    val pipModeStateProvider: PiPModeStateProvider by inject()

    /**
     * Assigned only by loadChatMessages, so reading it before loadChatGroupAndMessages has run
     * throws UninitializedPropertyAccessException. Each load replaces the instance, so anything
     * bound to the old list keeps the old one.
     */
    lateinit var messagesRecyclerListViewModel: RecyclerListViewModel<MessageEntity>
    /**
     * Null until loadChatGroupParticipants runs. Each call replaces it with a new list for the
     * given group.
     */
    var chatGroupParticipantListViewModel: RecyclerListViewModel<ParticipantEntity>? = null

    private val _chatGroup = MutableLiveData<ChatGroupEntity>()
    val chatGroup: LiveData<ChatGroupEntity> =
        _chatGroup

    private val _navigateToChatGroupEvent = MutableLiveData<Event<ChatGroupEntity>>()
    val navigateToChatGroupEvent: LiveData<Event<ChatGroupEntity>> =
        _navigateToChatGroupEvent
    /**
     * Invoked after every filtered WebSocket message handled in init, even while
     * isLifecycleRunning is false. The default does nothing.
     */
    var updateCallback: () -> Unit = {}

    /**
     * Starts as an empty map, so observers get a non-null value before updateUnreadMessageCount
     * has fetched anything.
     */
    private var _unreadMessagesCounter = MutableLiveData<Map<Int, Int>>(emptyMap())
    /**
     * The cast changes only the static type. Observers receive the same map objects that
     * updateUnreadMessageCount posts.
     */
    var unreadMessagesCounter: LiveData<Map<Int?, Int?>> =
        _unreadMessagesCounter as LiveData<Map<Int?, Int?>>

    private var _deleteChatGroupSuccessEvent = MutableLiveData<Event<ChatGroupEntity>>()
    var deleteChatGroupSuccessEvent: LiveData<Event<ChatGroupEntity>> =
        _deleteChatGroupSuccessEvent

    /**
     * Internal, so code elsewhere in the module can post leave results as well as leaveChatGroup.
     */
    internal var _leaveChatGroupSuccessEvent = MutableLiveData<Event<ChatGroupEntity>>()
    var leaveChatGroupSuccessEvent: LiveData<Event<ChatGroupEntity>> =
        _leaveChatGroupSuccessEvent

    /**
     * Starts at -1 until loadChatGroupAndMessages posts the real id. Because postValue delivers
     * later on the main thread, reading chatGroupId.value right after that call can still return
     * the previous id.
     */
    private val _chatGroupId = MutableLiveData(-1)
    val chatGroupId: LiveData<Int> =
        _chatGroupId

    private val _chatGroupState = MutableLiveData<ChatGroupState>()
    val chatGroupState: LiveData<ChatGroupState> =
        _chatGroupState

    /**
     * Content Uri of the picked attachment. createChatMessageFile uses it as its default argument,
     * and sendChatMessage reads it to fill the message's fileName, contentType and fileUri.
     */
    private val _chatMessageUri = MutableLiveData<Uri?>(null)
    val chatMessageUri: LiveData<Uri?> =
        _chatMessageUri

    /**
     * Cache-directory copy of the attachment written by createChatMessageFile. Only this field
     * drives hasChatMessageAttachedFile.
     */
    private val _chatMessageFile = MutableLiveData<File?>(null)
    val chatMessageFile: LiveData<File?> =
        _chatMessageFile

    /**
     * True once createChatMessageFile has posted a file, and false again after
     * resetChatMessageAttachedFile. Setting a Uri alone does not make it true.
     */
    val hasChatMessageAttachedFile: LiveData<Boolean> =
        _chatMessageFile.map {
            it != null
        }

    /**
     * Maps message id to state. setChatMessageState mutates this single HashMap in place and
     * re-posts it, so observers always get the same instance and must read the entry for the id
     * they show.
     */
    private val _chatMessageState = MutableLiveData(HashMap<Int, ChatMessageState>())
    val chatMessageState: LiveData<HashMap<Int, ChatMessageState>> =
        _chatMessageState

    /**
     * Two-way bound draft text. It starts as "" because sendChatMessage and isNecessaryToTranslate
     * dereference it with !!.
     */
    val chatMessageContent = MutableLiveData("")
    /**
     * Holds either "" or a space followed by the localized translation mark. sendChatMessage
     * appends it to the draft text: "Hello" with mark " M" is sent as "Hello M".
     * resetChatMessageInfo clears it.
     */
    private val _chatMessageTranslationMark = MutableLiveData("")

    private val _newChatMessage = MutableLiveData<Event<MessageEntity>>()
    val newChatMessage: LiveData<Event<MessageEntity>> =
        _newChatMessage

    private val _navigateToMedia = MutableLiveData<Event<FileEntity>>()
    val navigateToMedia: LiveData<Event<FileEntity>> =
        _navigateToMedia

    private val _showUnSupportedFileErrorDialogEvent = MutableLiveData<Event<Unit>>()
    val showUnSupportedFileErrorDialogEvent: LiveData<Event<Unit>> =
        _showUnSupportedFileErrorDialogEvent

    private val _showFilePickerDialog = MutableLiveData<Event<Unit>>()
    val showFilePickerDialog: LiveData<Event<Unit>> =
        _showFilePickerDialog

    private val _hideFilePickerDialog = MutableLiveData<Event<Unit>>()
    val hideFilePickerDialog: LiveData<Event<Unit>> =
        _hideFilePickerDialog

    /**
     * Holds a plain value instead of an Event. LiveData replays the last value to new observers,
     * so the popup would reappear until hideChatMessagePopupDialog posts null.
     */
    private val _showChatMessagePopupDialog = MutableLiveData<MessageEntity?>()
    val showChatMessagePopupDialog: LiveData<MessageEntity?> =
        _showChatMessagePopupDialog

    private val _hideChatMessagePopupDialog = MutableLiveData<Event<MessageEntity?>>()
    val hideChatMessagePopupDialog: LiveData<Event<MessageEntity?>> =
        _hideChatMessagePopupDialog

    /**
     * Each new content value creates a fresh mapping of hasChatMessageAttachedFile. The result is
     * true for text "Hi" with no file, true for "" with a file, and false for "" with no file.
     */
    val isAbleToSendChatMessage: LiveData<Boolean> =
        chatMessageContent.switchMap { message ->
            hasChatMessageAttachedFile.map { hasAttachedFile ->
                message.isNotEmpty() || hasAttachedFile
            }
        }

    /**
     * Common sink for failures from use cases, DAO-backed lookups and WebSocket sends. Internal,
     * so other module code can post to it too.
     */
    internal val _errorEvent = MutableLiveData<Event<Exception>>()

    val errorEvent: LiveData<Event<Exception>> =
        _errorEvent
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> =
        _isLoading

    /**
     * NONE means no language is picked. While it is NONE, isNecessaryToTranslate returns false,
     * and getChatMessageTranslationMark produces no mark and skips its callback.
     */
    private val _languageCode = MutableLiveData(TranslatedMessageEntity.LanguageCode.NONE)
    val languageCode: LiveData<TranslatedMessageEntity.LanguageCode> =
        _languageCode

    /**
     * requestChatMessageContentTranslation moves this to REQUEST_TRANSLATION. getMessageEntity
     * flags a message as translated only when it is TRANSLATION_FINISHED. resetChatMessageInfo and
     * setLanguageCode set it back to READY_TO_TRANSLATE.
     */
    internal val _messageTranslationState =
        MutableLiveData(MessageTranslationState.READY_TO_TRANSLATE)
    val messageTranslationState: LiveData<MessageTranslationState> =
        _messageTranslationState

    private val _showLanguageSelectionDialog = MutableLiveData<Event<Unit>>()
    val showLanguageSelectionDialog: LiveData<Event<Unit>> =
        _showLanguageSelectionDialog

    private val _hideLanguageSelectionDialog = MutableLiveData<Event<Unit>>()
    val hideLanguageSelectionDialog: LiveData<Event<Unit>> =
        _hideLanguageSelectionDialog

    /**
     * Set by onStartUploadFile to the message whose file has just been handed to the upload
     * service.
     */
    private val _loadingChatMessage = MutableLiveData<MessageEntity?>(null)

    /**
     * Every message posted to _loadingChatMessage starts a new liveData block on Dispatchers.IO
     * within viewModelScope, which looks up the file row for message.file. It emits null when the
     * message is null or when the lookup fails.
     */
    var loadingChatMessageFileEntity: LiveData<FileEntity?> =
        _loadingChatMessage.switchMap { chatMessage ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                var fileEntity: FileEntity? = null

                if (chatMessage != null) {
                    getFileFromDBUseCase(chatMessage.file)
                        .doOnSuccess {
                            fileEntity = it
                        }
                }
                emit(fileEntity)
            }
        }
    /**
     * True while the current loading message has a stored file row. setUploadingMessageFile can
     * swap in another LiveData; anything already observing keeps the old instance.
     */
    var isUploadingMessageFile: LiveData<Boolean> =
        loadingChatMessageFileEntity.map {
            it != null
        }
        private set

    private val _showCreateDirectChatDialogEvent = MutableLiveData<Event<Unit>>()
    val showCreateDirectChatDialogEvent: LiveData<Event<Unit>> =
        _showCreateDirectChatDialogEvent

    private val _dismissCreateDirectChatDialogEvent = MutableLiveData<Event<Unit>>()
    val dismissCreateDirectChatDialogEvent: LiveData<Event<Unit>> =
        _dismissCreateDirectChatDialogEvent

    /**
     * Flipped by onClickExpendingCreateChatFloatingButtons. It starts false, so the buttons begin
     * collapsed.
     */
    private val _isCreateChatFloatingButtonsShowing = MutableLiveData(false)
    val isCreateChatFloatingButtonsShowing: LiveData<Boolean> =
        _isCreateChatFloatingButtonsShowing

    private val _showCreateGroupChatDialogEvent = MutableLiveData<Event<Unit>>()
    val showCreateGroupChatDialogEvent: LiveData<Event<Unit>> =
        _showCreateGroupChatDialogEvent

    private val _dismissCreateGroupChatDialogEvent = MutableLiveData<Event<Unit>>()
    val dismissCreateGroupChatDialogEvent: LiveData<Event<Unit>> =
        _dismissCreateGroupChatDialogEvent

    /**
     * Page type of the create-group dialog, which starts on ADD_PARTICIPANTS.
     */
    private val _currentCreateGroupChatPageType =
        MutableLiveData(CreateGroupChatPageType.ADD_PARTICIPANTS)
    val currentCreateGroupChatPageType: LiveData<CreateGroupChatPageType> =
        _currentCreateGroupChatPageType

    /**
     * Zero-based position in the create-group pager, used by isCreateGroupChatFirstPage and
     * isCreateGroupChatLastPage.
     */
    private val _currentCreateGroupChatPagePos = MutableLiveData(0)
    val currentCreateGroupChatPagePos: LiveData<Int> =
        _currentCreateGroupChatPagePos

    /**
     * With a total of 2 pages, position 1 gives true and position 0 gives false.
     */
    val isCreateGroupChatLastPage: LiveData<Boolean> =
        _currentCreateGroupChatPagePos.map {
            it == _createGroupChatTotalPageCount - 1
        }

    val isCreateGroupChatFirstPage: LiveData<Boolean> =
        _currentCreateGroupChatPagePos.map {
            it == 0
        }

    private val _moveToNextCreateGroupChatPageEvent = MutableLiveData<Event<Unit>>()
    val moveToNextCreateGroupChatPageEvent: LiveData<Event<Unit>> =
        _moveToNextCreateGroupChatPageEvent

    private val _moveToPreviousCreateGroupChatPageEvent = MutableLiveData<Event<Unit>>()
    val moveToPreviousCreateGroupChatPageEvent: LiveData<Event<Unit>> =
        _moveToPreviousCreateGroupChatPageEvent

    /**
     * A mutable list that toggleSelectionForCreateGroupChatParticipant changes in place.
     * resetCreateChatData swaps in a fresh empty list.
     */
    private val _createGroupChatParticipants = MutableLiveData<MutableList<UserEntity>>(ArrayList())
    val createGroupChatParticipants: LiveData<MutableList<UserEntity>> =
        _createGroupChatParticipants

    /**
     * True once at least one user is selected, for example after toggling one user into an empty
     * list.
     */
    val isCreateGroupChatParticipantsValid: LiveData<Boolean> =
        _createGroupChatParticipants.map {
            it.size > 0
        }

    val createGroupChatName = MutableLiveData<String>()

    /**
     * Starts true, so no name error shows before the first createGroupChat attempt. Only
     * createGroupChat updates it.
     */
    private val _isCreateGroupChatNameValid = MutableLiveData(true)
    val isCreateGroupChatNameValid: LiveData<Boolean> =
        _isCreateGroupChatNameValid

    val searchQueryForCreateChatParticipants = MutableLiveData("")
    /**
     * Set by the ON_RESUME and ON_PAUSE callbacks. While false, the init handler skips refreshes
     * and unread-count updates. It starts true, so messages are handled before the first resume.
     */
    private var isLifecycleRunning = true

    /**
     * Built during construction from the injected chat use cases and DAO. Property initializers
     * run top to bottom, so this declaration must stay below the injected fields it reads.
     */
    var groupChatsListViewModel: RecyclerListViewModel<ChatGroupEntity> =
        RecyclerListViewModel(
            getAllChatsFromDBUseCase,
            getAllChatsFromAPIUseCase,
            shareDatabase,
            shareDatabase.chatDao()
        )

    /**
     * Loads the group list at once. It then subscribes, for the life of viewModelScope, to group
     * changes and chat messages of every group.
     */
    init {
        groupChatsListViewModel.refresh()

        webSocketViewModel.handleMessageFiltered(
            viewModelScope,
            arrayOf(
                "chatGroupAdded",
                "chatGroupDeleted",
                "chatGroupRemoved",
                "chatGroupUpdated",
                "chatMessage",
                "chatMessageDeleted"
            )
        ) {
            // Messages that arrive while paused cause no refresh. onLifeCycleStarted refreshes the
            // list on resume to catch up.
            if (isLifecycleRunning) {
                // A new chat message changes unread counts as well as the list order. The other
                // event types only need the list refreshed.
                if (it.type == "chatMessage") {
                    updateUnreadMessageCount()
                    groupChatsListViewModel.refresh()
                } else {
                    groupChatsListViewModel.refresh()
                }
            }

            updateCallback.invoke()
        }
    }

    enum class ChatGroupState {
        ADDED,
        UPDATED,
        DELETED,
        REMOVED,
        FAILED_ENTERING
    }

    /**
     * DELETED is set when an incoming WebSocket message reports isDeleted(). resetChatMessageState
     * sets an entry back to NONE.
     */
    enum class ChatMessageState {
        NONE,
        DELETED
    }

    /**
     * The two pages of the create-group dialog. They are stored in
     * _currentCreateGroupChatPageType.
     */
    enum class CreateGroupChatPageType {
        ADD_PARTICIPANTS,
        EDIT_DETAILS
    }

    /**
     * Lifecycle of translating the draft. See _messageTranslationState for where each value is set
     * and read.
     */
    enum class MessageTranslationState {
        READY_TO_TRANSLATE,
        REQUEST_TRANSLATION,
        TRANSLATION_FINISHED
    }

    /**
     * Sends the group to the API in its own coroutine. On success it navigates to the group the
     * use case returns, not to the group that was passed in. createDirectChat and createGroupChat
     * both finish through here.
     */
    internal fun createChatGroup(chatGroup: ChatGroupEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            createChatUseCase(chatGroup).doOnSuccess {
                _navigateToChatGroupEvent.postValue(Event(it))
            }.doOnError {
                _errorEvent.postValue(Event(it))
            }
        }
    }

    /**
     * Launched on IO, so the change is applied after the caller returns.
     */
    private fun disablePiPMode() {
        viewModelScope.launch(Dispatchers.IO) {
            pipModeStateProvider.setPipModeEnabled(false)
        }
    }

    /**
     * The callback runs on the IO coroutine. This lets it call DAOs directly, as navigateToMedia
     * does. Lookup errors go to _errorEvent and skip the callback.
     */
    private fun getChatMessageFileFromDB(
        scope: CoroutineScope,
        message: MessageEntity,
        callback: ((FileEntity?) -> Unit)
    ) {
        scope.launch(Dispatchers.IO) {
            getFileFromDBUseCase(message.file).doOnSuccess(callback)
                .doOnError { _errorEvent.postValue(Event(it)) }
        }
    }

    /**
     * Maps the selected language to its localized mark. For NONE and any other code without a
     * branch, the mark stays empty, nothing is posted and the callback is skipped, so no
     * translation request is made.
     */
    private fun getChatMessageTranslationMark(
        languageCode: TranslatedMessageEntity.LanguageCode,
        callback: (() -> Unit)
    ) {
        var translationMark = ""

        when (languageCode) {
            TranslatedMessageEntity.LanguageCode.ENGLISH -> translationMark = getString(R.string.translated_en)
            TranslatedMessageEntity.LanguageCode.GERMAN -> translationMark = getString(R.string.translated_de)
            TranslatedMessageEntity.LanguageCode.PORTUGUESE -> translationMark = getString(R.string.translated_pt)
            TranslatedMessageEntity.LanguageCode.CHINESE -> translationMark = getString(R.string.translated_zh)
            TranslatedMessageEntity.LanguageCode.FRENCH -> translationMark = getString(R.string.translated_fr)
            TranslatedMessageEntity.LanguageCode.SPANISH -> translationMark = getString(R.string.translated_es)
            TranslatedMessageEntity.LanguageCode.ITALIAN -> translationMark = getString(R.string.translated_it)
            TranslatedMessageEntity.LanguageCode.HUNGARIAN -> translationMark = getString(R.string.translated_hu)
            TranslatedMessageEntity.LanguageCode.CZECH -> translationMark = getString(R.string.translated_cs)
            TranslatedMessageEntity.LanguageCode.POLISH -> translationMark = getString(R.string.translated_pl)
            TranslatedMessageEntity.LanguageCode.THAI -> translationMark = getString(R.string.translated_th)
            TranslatedMessageEntity.LanguageCode.TURKISH -> translationMark = getString(R.string.translated_tr)
            TranslatedMessageEntity.LanguageCode.JAPANESE -> translationMark = getString(R.string.translated_ja)
            TranslatedMessageEntity.LanguageCode.BULGARIAN -> translationMark = getString(R.string.translated_bg)
            TranslatedMessageEntity.LanguageCode.RUSSIAN -> translationMark = getString(R.string.translated_ru)
            TranslatedMessageEntity.LanguageCode.KOREAN -> translationMark = getString(R.string.translated_ko)
            else -> {}
        }

        if (translationMark.isNotEmpty()) {
            // The leading space separates the mark from the message text when sendChatMessage
            // concatenates them.
            _chatMessageTranslationMark.postValue(" $translationMark")
            callback()
        }
    }

    /**
     * Builds the local draft in SENDING state. The default timestamp is computed on each call and
     * used for both createdOn and createdOnDevice. With a null Uri, fileUri becomes the text
     * "null" through Kotlin's Any?.toString().
     */
    private fun getMessageEntity(
        chatGroupId: Int,
        self: UserEntity,
        msgContent: String,
        msgUri: Uri?,
        msgTranslationState: MessageTranslationState,
        dateTimeStamp: String = getDateTimeStampString(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
    ): MessageEntity {
        return MessageEntity(
            createdOn = dateTimeStamp,
            chatGroupId = chatGroupId,
            sender = self,
            content = msgContent,
            createdOnDevice = dateTimeStamp,
            fileName = msgUri.getFileName(),
            contentType = msgUri.getContentType(ContentType.RAW),
            sendingState = MessageEntity.SendingState.SENDING,
            fileUri = msgUri.toString(),
            isContentTranslated = msgTranslationState == MessageTranslationState.TRANSLATION_FINISHED
        )
    }

    /**
     * Stores a file row derived from the message with createFileEntity(). The callback runs on IO,
     * and only after the insert succeeds.
     */
    private fun insertChatMessageFileToDB(
        scope: CoroutineScope,
        message: MessageEntity,
        callback: () -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            insertFileToDBUseCase(message.createFileEntity()).doOnSuccess { callback() }
                .doOnError { _errorEvent.postValue(Event(it)) }
        }
    }

    /**
     * On success the callback receives the same message object that was passed in, not a value
     * returned by the use case. Failures only post to _errorEvent.
     */
    private fun insertChatMessageToDB(
        message: MessageEntity,
        successCallback: (MessageEntity) -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            insertChatMessageToDBUseCase(message).doOnSuccess {
                successCallback(message)
            }.doOnError {
                _errorEvent.postValue(Event(it))
            }
        }
    }

    /**
     * The group id is handed to the use case through setParam, not as a call argument, so setParam
     * has to come first. Every load also marks the group's messages as viewed, which then
     * refreshes unread counts.
     */
    private fun loadChatGroup(chatGroupId: Int) {
        getChatGroupFromAPIUseCase.setParam(chatGroupId)

        RoomPaginationDataLogic.temporaryAPIOnlyCall(
            viewModelScope,
            getChatGroupFromAPIUseCase,
            {
                _chatGroup.postValue(it)
            },
            {
                _errorEvent.postValue(Event(it))
            }
        )

        markMessagesAsViewed(chatGroupId)
    }

    /**
     * Both use cases get the id before a new list is built over them. Replacing
     * messagesRecyclerListViewModel means earlier observers stay bound to the previous group's
     * list.
     */
    private fun loadChatMessages(chatGroupId: Int) {
        getChatMessagesFromAPIUseCase.setParam(chatGroupId)
        getChatMessagesFromDBUseCase.setParam(chatGroupId)
        messagesRecyclerListViewModel = RecyclerListViewModel(
            getChatMessagesFromDBUseCase,
            getChatMessagesFromAPIUseCase,
            shareDatabase,
            shareDatabase.messageDao(),
            null,
            true
        )
        messagesRecyclerListViewModel.refresh()
    }

    /**
     * Called after the server's copy is stored, so message.id is the server's id. It passes the
     * group id, message id and content type to the upload service, then posts the message to drive
     * isUploadingMessageFile. A file that fails verifyFileMimeType is not uploaded; the message is
     * flagged and stored instead.
     */
    internal fun onStartUploadFile(message: MessageEntity, uri: Uri) {
        if (verifyFileMimeType(uri)) {
            FileUploadService.startServiceWithIntent(
                ShareApp.context,
                "ACTION_UPLOAD_FILE",
                p_place = "CHATS",
                p_uri = uri.toString(),
                p_id = message.chatGroupId,
                p_messageId = message.id,
                p_type = message.contentType.value
            )

            _loadingChatMessage.postValue(message)

        } else {
            message.isFileNotSupported = true
            insertChatMessageToDB(message)
        }
    }

    private fun requestTranslation(
        translatedMessage: TranslatedMessageEntity,
        successCallback: ((TranslatedMessageEntity) -> Unit),
        errorCallback: ((Exception) -> Unit),
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            translateMessageUseCase(translatedMessage).doOnSuccess { translateMessageDetails ->
                successCallback(translateMessageDetails)

            }.doOnError {
                errorCallback(it)
            }
        }
    }

    private fun resetChatMessageInfo() {
        chatMessageContent.postValue("")
        _chatMessageTranslationMark.postValue("")
        _messageTranslationState.postValue(MessageTranslationState.READY_TO_TRANSLATE)

        resetChatMessageAttachedFile()
    }

    /**
     * On success the server's reply is merged into an entity with the local message. Text messages
     * become SENT_TO_SERVER, and messages with a file stay SENDING until their upload runs. On
     * failure the error is posted and the locally stored copy is marked FAIL_TO_SEND.
     */
    private fun sendChatMessageByWebSocket(message: MessageEntity) {
        webSocketViewModel.sendChatMessage(message, { webSocketMessage ->
            webSocketMessage.message.toString()

            // getMessageEntityValue must return non-null here; otherwise !! throws inside the
            // success callback.
            with(webSocketMessage.getMessageEntityValue(entity = message)!!) {
                val serverResponse = this

                this.sendingState = if (serverResponse.contentType == ContentType.TEXT) {
                    MessageEntity.SendingState.SENT_TO_SERVER
                } else {
                    MessageEntity.SendingState.SENDING
                }

                // The reply's entity is given the local file name and Uri, so the stored row still
                // points at the picked file for display and upload.
                this.fileName = message.fileName
                this.fileUri = message.fileUri

                insertChatMessageToDB(this) { serverMessage ->
                    // Files are uploaded once the server has stored the message.
                    if (serverMessage.contentType != ContentType.TEXT) {
                        // Parses the original message's fileUri, which is the content Uri captured
                        // when the draft was built.
                        onStartUploadFile(serverMessage, Uri.parse(message.fileUri))
                    }
                }
            }
        }, {
            _errorEvent.postValue(Event(it) as Event<Exception>)

            // Looks up the locally stored draft by its own group and id. If that row is missing,
            // setUploadFailMessage does nothing.
            setUploadFailMessage(
                message.chatGroupId,
                message.id
            )
        })
    }

    /**
     * Reads .value, which is always non-null here because the field starts with an empty map. The
     * entry changes immediately, and postValue then notifies observers later on the main thread.
     */
    private fun setChatMessageState(chatMessageId: Int, state: ChatMessageState) {
        _chatMessageState.value!![chatMessageId] = state
        _chatMessageState.postValue(_chatMessageState.value)
    }

    /**
     * PiP mode is disabled only when the signed-in user is a GUEST. Any other user type, or no
     * self entity, leaves it unchanged.
     */
    fun checkPiPModeCallAsGuest() {
        viewModelScope.launch(Dispatchers.IO) {
            if (sessionManager.selfEntity?.userType == UserEntity.UserType.GUEST) {
                disablePiPMode()
            }
        }
    }

    /**
     * Copies the content Uri into the cache directory as "_" plus its file name, so "photo.jpg"
     * becomes cacheDir/_photo.jpg and replaces an earlier copy with that name. The copy runs on
     * the calling thread. If openInputStream returns null, an empty file is still posted.
     * getFileName() must return non-null.
     */
    fun createChatMessageFile(uri: Uri? = _chatMessageUri.value) {
        if (uri != null) {

            val file =
                File(
                    ShareApp.context.cacheDir,
                    "_${uri.getFileName()!!}"
                )

            val inputStream = ShareApp.context.contentResolver.openInputStream(
                uri
            )
            val outputStream = FileOutputStream(file)

            // use closes the output stream even when there is no input stream, and closes the
            // input stream after copyTo.
            outputStream.use { output ->
                inputStream?.use { it.copyTo(output) }
            }

            _chatMessageFile.postValue(file)
        }
    }

    /**
     * If the API reports any group shared with this user, it navigates to the first result.
     * Otherwise it builds a direct group with the other user as USER and self as OWNER, named
     * after the other user's username, and creates it through createChatGroup, which navigates on
     * success.
     */
    fun createDirectChat(participantUser: UserEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            getCommonChatGroupAPIUseCase.setParam(participantUser.id)
            val result = getCommonChatGroupAPIUseCase(1)
            when (result) {
                is Either.Success -> {
                    val commonChatGroup = result.data
                    if (commonChatGroup.count > 0) {
                        _navigateToChatGroupEvent.postValue(Event(commonChatGroup.results!![0]))
                    } else {
                        val participant = ParticipantEntity(
                            userId = participantUser.id,
                            user = participantUser,
                            role = Role.USER
                        )

                        val owner = ParticipantEntity(
                            userId = sessionManager.self!!.id,
                            user = sessionManager.self!!.userEntity(),
                            role = Role.OWNER
                        )
                        val participants: ArrayList<ParticipantEntity> = ArrayList()
                        participants.add(participant)
                        participants.add(owner)

                        // Uses id -1, as createGroupChat does. What the view navigates to is the
                        // group returned by createChatUseCase.
                        val chatGroup = ChatGroupEntity(
                            id = -1,
                            createdByUser = sessionManager.self!!.userEntity(),
                            participants = arrayOf(participant, owner),
                            name = participantUser.username,
                            isDirect = true
                        )

                        createChatGroup(chatGroup)
                    }
                }

                is Either.Error -> {
                    _errorEvent.postValue(Event(result.exception))
                }
            }
        }
    }

    /**
     * Validates before launching. An empty name with two participants posts false for the name and
     * sends nothing. Each selected user becomes USER, except one whose id matches self, who
     * becomes OWNER. Only the selected users are included.
     */
    fun createGroupChat() {
        val name = createGroupChatName.value
        val participants = createGroupChatParticipants.value

        val isChatNameValid = !name.isNullOrEmpty()
        _isCreateGroupChatNameValid.postValue(isChatNameValid)

        val isParticipantsValid = !participants.isNullOrEmpty()

        if (isChatNameValid && isParticipantsValid) {
            viewModelScope.launch(Dispatchers.IO) {
                val participantsEntityList = mutableListOf<ParticipantEntity>()

                participants!!.forEach {
                    participantsEntityList.add(
                        ParticipantEntity(
                            userId = it.id,
                            user = it,
                            role = if (it.id != sessionManager.self?.id) {
                                Role.USER
                            } else {
                                Role.OWNER
                            }
                        )
                    )
                }

                val chatGroup = ChatGroupEntity(
                    id = -1,
                    createdByUser = sessionManager.self!!.userEntity(),
                    participants = participantsEntityList.toTypedArray(),
                    name = name!!
                )

                createChatGroup(chatGroup)
            }
        }
    }

    /**
     * Defaults to the loaded group and does nothing when that is null. On success the event
     * carries the group that was passed in.
     */
    fun deleteChatGroup(chatGroup: ChatGroupEntity? = this.chatGroup.value) {
        if (chatGroup != null) {
            viewModelScope.launch(Dispatchers.IO) {
                deleteChatGroupFromAPIUseCase(
                    chatGroup.id
                ).doOnSuccess {
                    _deleteChatGroupSuccessEvent.postValue(
                        Event(
                            (chatGroup)
                        )
                    )
                }.doOnError {
                    _errorEvent.postValue(Event(it))
                }
            }
        }
    }

    /**
     * Deletes only local rows. The default is _chatGroupId, which starts at -1 rather than null,
     * so the null check skips only when a caller passes null explicitly.
     */
    fun deleteChatGroupMessagesFromDB(chatGroupId: Int? = _chatGroupId.value) {
        if (chatGroupId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                shareDatabase.messageDao().deleteAll(chatGroupId)
            }
        }
    }

    /**
     * After the API deletion succeeds, file rows are removed by a bracketed key: group 7 and
     * message 42 give "[7,42]". The message row itself stays; removeChatMessageFromDB deletes
     * that.
     */
    fun deleteChatMessage(messageEntity: MessageEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteChatMessageFromAPIUseCase(
                messageEntity.chatGroupId,
                messageEntity.id
            ).doOnSuccess {
                shareDatabase.fileDao().deleteByChatMessageId(
                    "[${messageEntity.chatGroupId},${messageEntity.id}]"
                )
            }.doOnError {
                _errorEvent.postValue(Event(it))
            }
        }
    }

    fun dismissCreateDirectChatDialog() {
        _dismissCreateDirectChatDialogEvent.postValue(Event(Unit))
    }

    fun dismissCreateGroupChatDialog() {
        _dismissCreateGroupChatDialogEvent.postValue(Event(Unit))
    }

    /**
     * Clears the replayed popup value first, then sends a one-off hide event that carries the
     * message.
     */
    fun hideChatMessagePopupDialog(message: MessageEntity?) {
        _showChatMessagePopupDialog.postValue(null)
        _hideChatMessagePopupDialog.postValue(Event(message))
    }

    fun hideFilePickerDialog() {
        _hideFilePickerDialog.postValue(Event(Unit))
    }

    fun hideLanguageSelectionDialog() {
        _hideLanguageSelectionDialog.postValue(Event(Unit))
    }

    /**
     * Requires a message that is not already deleted and a loaded group where self is a
     * participant. Self must also be the sender or hold the delete permission. Before the group
     * loads, chatGroup.value is null and this returns false.
     */
    fun isChatMessageAbleToDelete(messageEntity: MessageEntity): Boolean {
        val isChatMessageSentBySelf = !messageEntity.isDeleted() && chatGroup.value?.isParticipant == true
                && (messageEntity.sender.id == sessionManager.self?.id
                || sessionManager.canDeleteChatMessage)

        return isChatMessageSentBySelf
    }

    fun isChatMessageAbleToDownload(messageEntity: MessageEntity): Boolean {
        return messageEntity.contentType != ContentType.TEXT
    }

    /**
     * Relies on the resolver's MIME type: "video/mp4" gives true. A null Uri or an unknown type
     * gives false.
     */
    fun isFileVideo(file: Uri?): Boolean {
        return file?.let {
            val mimeType = ShareApp.context.contentResolver.getType(file)
            mimeType?.startsWith("video") == true
        } ?: false
    }

    /**
     * The content must be non-null, because !! throws otherwise. Text "Hi" with GERMAN in
     * READY_TO_TRANSLATE gives true. Once REQUEST_TRANSLATION has been posted, it gives false
     * until the state is reset.
     */
    fun isNecessaryToTranslate(): Boolean {
        return (chatMessageContent.value?.isNotEmpty())!!
                && languageCode.value != TranslatedMessageEntity.LanguageCode.NONE
                && messageTranslationState.value == MessageTranslationState.READY_TO_TRANSLATE
    }

    /**
     * True only when the creator is the signed-in user and has user type INTERNAL. A null creator
     * gives false. sessionManager.self must be set, because !! throws otherwise.
     */
    fun isOwnerOfChatGroup(chatGroup: ChatGroupEntity): Boolean {
        val createdByUser = chatGroup.createdByUser
        val canDeleteGroupChat = createdByUser != null
                && createdByUser.id == sessionManager.self!!.id
                && createdByUser.userType == UserEntity.UserType.INTERNAL

        return canDeleteGroupChat
    }

    /**
     * Each call returns a new mapped LiveData. Since the list is re-posted after every toggle, the
     * result is recomputed with the list's contains, which uses UserEntity equality.
     */
    fun isSelectedParticipantForCreatingGroupChat(userEntity: UserEntity): LiveData<Boolean> {
        return _createGroupChatParticipants.map { participants ->
            participants.contains(userEntity)
        }
    }

    /**
     * Finds self's participant entry by user id and deletes it through the API using that entry's
     * own id. It stops after the first match. If there is no match, no event is posted.
     */
    fun leaveChatGroup(chatGroup: ChatGroupEntity? = this.chatGroup.value) {
        if (chatGroup != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val selfId = sessionManager.self!!.id

                with(chatGroup) {
                    for (participant in participants.orEmpty()) {
                        if (participant.user?.id == selfId) {
                            deleteChatGroupParticipantFromAPIUseCase(
                                chatGroupId = id,
                                participantId = participant.id!!
                            ).doOnSuccess {
                                _leaveChatGroupSuccessEvent.postValue(Event(chatGroup))
                            }.doOnError {
                                _errorEvent.postValue(Event(it))
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the flow with an empty body, so only the flow's own side effects matter. Collection
     * ends when the given scope is cancelled, and shareWebsocket must be non-null.
     */
    fun listenForUserOnlineStateForChatParticipants(scope: LifecycleCoroutineScope) {
        scope.launch(Dispatchers.IO) {
            webSocketViewModel.shareWebsocket!!
                .listenForUserOnlineState()
                .collect { }
        }
    }

    /**
     * loadChatMessages assigns messagesRecyclerListViewModel synchronously, so callers can use it
     * as soon as this returns, even though the id post arrives later.
     */
    fun loadChatGroupAndMessages(chatGroupId: Int) {
        _chatGroupId.postValue(chatGroupId)

        loadChatGroup(chatGroupId)
        loadChatMessages(chatGroupId)
    }

    /**
     * Builds a fresh participant list for the group and refreshes it right away, replacing any
     * earlier list.
     */
    fun loadChatGroupParticipants(chatGroupId: Int) {
        getChatGroupParticipantsFromAPIUseCase
            .setParam(chatGroupId)

        chatGroupParticipantListViewModel = RecyclerListViewModel(
            getChatGroupParticipantsFromDBUseCase,
            getChatGroupParticipantsFromAPIUseCase,
            shareDatabase,
            shareDatabase.participantDao(),
            null,
            false
        )

        chatGroupParticipantListViewModel?.refresh()
    }

    /**
     * Success refreshes unread counts. Failure is only logged through Timber and is not reported
     * to _errorEvent.
     */
    fun markMessagesAsViewed(chatGroupId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            markAllChatMessagesAsViewedAPIUseCase(
                chatGroupId
            ).doOnSuccess {
                updateUnreadMessageCount()
            }.doOnError {
                Timber.d(it)
            }
        }
    }

    fun moveToNextCreateGroupChatPage() {
        _moveToNextCreateGroupChatPageEvent.postValue(Event(Unit))
    }

    fun moveToPreviousCreateGroupChatPageEvent() {
        _moveToPreviousCreateGroupChatPageEvent.postValue(Event(Unit))
    }

    /**
     * If the stored file row has an empty path, its status is reset to NOT_DOWNLOADED in the
     * database before navigating. If no row exists, one is inserted from the message and the
     * method calls itself again, which navigates once the lookup finds the new row.
     */
    fun navigateToMedia(scope: CoroutineScope, message: MessageEntity) {
        getChatMessageFileFromDB(scope, message) { chatMessageFileEntity ->
            val isFileEntityEmpty =
                chatMessageFileEntity?.filePath.isNullOrEmpty()

            if (chatMessageFileEntity != null && isFileEntityEmpty) {
                chatMessageFileEntity.status = FileEntity.Status.NOT_DOWNLOADED
                shareDatabase.fileDao().updateStatus(
                    chatMessageFileEntity.id!!,
                    chatMessageFileEntity.status
                )
            }

            chatMessageFileEntity?.let {
                _navigateToMedia.postValue(Event(it))

            } ?: insertChatMessageFileToDB(scope, message) {
                navigateToMedia(scope, message)
            }
        }
    }

    /**
     * A missing value counts as false, so the first tap expands the buttons.
     */
    fun onClickExpendingCreateChatFloatingButtons() {
        val isShowing = _isCreateChatFloatingButtonsShowing.value ?: false
        _isCreateChatFloatingButtonsShowing.postValue(!isShowing)
    }

    /**
     * These annotated callbacks run only if this object is registered as an observer on a
     * Lifecycle. Resuming re-enables WebSocket handling and refreshes the list to pick up anything
     * missed while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifeCycleStarted() {
        isLifecycleRunning = true
        groupChatsListViewModel.refresh()
    }

    /**
     * From here until the next resume, the init handler skips refreshes and unread-count updates.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifeCycleStopped() {
        isLifecycleRunning = false
    }

    /**
     * Removes only the local row; the server copy is not touched.
     */
    fun removeChatMessageFromDB(messageEntity: MessageEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            shareDatabase.messageDao().delete(messageEntity)
        }
    }

    /**
     * Posts REQUEST_TRANSLATION first. The request is sent only if getChatMessageTranslationMark
     * finds a mark for the language. Results go to the handler objects, which receive this view
     * model.
     */
    fun requestChatMessageContentTranslation() {
        val chatMessageText = chatMessageContent.value
        val selectedLanguage = languageCode.value

        if (chatMessageText != null && selectedLanguage != null) {
            _messageTranslationState.postValue(MessageTranslationState.REQUEST_TRANSLATION)

            getChatMessageTranslationMark(selectedLanguage) {
                requestTranslation(TranslatedMessageEntity(chatMessageText, selectedLanguage),
                    TranslatedMessageHandler(this), TranslationErrorHandler(this))
            }
        }
    }

    /**
     * Clears both the copied file and the Uri, which sets hasChatMessageAttachedFile back to
     * false.
     */
    fun resetChatMessageAttachedFile() {
        _chatMessageFile.postValue(null)
        _chatMessageUri.postValue(null)
    }

    fun resetChatMessageState(messageEntity: MessageEntity) =
        setChatMessageState(messageEntity.id, ChatMessageState.NONE)

    /**
     * Swaps in a new empty list, so the earlier list instance is left unchanged.
     */
    fun resetCreateChatData() {
        searchQueryForCreateChatParticipants.postValue("")
        createGroupChatName.postValue("")
        _createGroupChatParticipants.postValue(mutableListOf())
    }

    fun resetSearchQueryForCreateChatParticipants() {
        searchQueryForCreateChatParticipants.postValue("")
    }

    /**
     * Stores the message again as SENDING so the view shows it as in progress, then resends it. A
     * further failure marks it FAIL_TO_SEND again through setUploadFailMessage.
     */
    fun retryToSendChatMessage(messageEntity: MessageEntity) {
        messageEntity.sendingState = MessageEntity.SendingState.SENDING

        insertChatMessageToDB(messageEntity) {
            sendChatMessageByWebSocket(it)
        }
    }

    /**
     * Builds the message from the current draft; chatGroupId, self, content, mark and translation
     * state must all be non-null. The message is stored locally first so it appears at once, then
     * sent. resetChatMessageInfo can run immediately, because the draft values have already been
     * copied into the message.
     */
    fun sendChatMessage() {
        val message = getMessageEntity(
            chatGroupId.value!!,
            sessionManager.self!!.userEntity(),
            chatMessageContent.value!! + _chatMessageTranslationMark.value!!,
            chatMessageUri.value,
            _messageTranslationState.value!!
        )

        insertChatMessageToDB(message) {
            sendChatMessageByWebSocket(it)
        }

        resetChatMessageInfo()
    }

    /**
     * Reacts only to events whose group id matches the loaded group, and only while lifecycleScope
     * is active. The reload also marks the group's messages as viewed.
     */
    fun setChatGroupWebSocketListener(lifecycleScope: LifecycleCoroutineScope) {
        webSocketViewModel.handleMessageFiltered(
            lifecycleScope,
            arrayOf(
                "chatGroupAdded",
                "chatGroupDeleted",
                "chatGroupRemoved",
                "chatGroupUpdated"
            )
        ) { webSocketMessage ->
            chatGroup.value?.let {
                if (webSocketMessage.getChatGroupId() == it.id) {
                    loadChatGroup(it.id)
                }
            }
        }
    }

    /**
     * Only records the Uri. createChatMessageFile must copy it before an attachment counts as
     * present.
     */
    fun setChatMessageUri(uri: Uri?) {
        _chatMessageUri.postValue(uri)
    }

    /**
     * Messages are not filtered by the open group here, so every incoming chat message is stored
     * as SENT_TO_SERVER. Deleted messages also have their state set to DELETED.
     */
    fun setChatMessageWebSocketListener(lifecycleScope: LifecycleCoroutineScope) {
        webSocketViewModel.handleMessageOfType(
            lifecycleScope,
            "chatMessage"
        ) {
            val chatMessage = it.getMessageEntityValue()

            chatMessage?.let {
                it.sendingState = MessageEntity.SendingState.SENT_TO_SERVER

                _newChatMessage.postValue(Event(it))

                insertChatMessageToDB(it)

                if(it.isDeleted()) {
                    setChatMessageState(it.id, ChatMessageState.DELETED)
                }
            }
        }
    }

    fun setCreateGroupChatTotalPageCount(totalPageCount: Int) {
        _createGroupChatTotalPageCount = totalPageCount
    }

    /**
     * Posting a position recomputes isCreateGroupChatFirstPage and isCreateGroupChatLastPage
     * against the current total page count.
     */
    fun setCurrentCreateGroupChatPagePos(pagePosition: Int) {
        _currentCreateGroupChatPagePos.postValue(pagePosition)
    }

    fun setCurrentCreateGroupChatPageType(pageType: CreateGroupChatPageType) {
        _currentCreateGroupChatPageType.postValue(pageType)
    }

    fun setError(exception: Exception) {
        _errorEvent.postValue(Event(exception))
    }

    /**
     * Resets the translation state so the draft can be translated again: after translating into
     * GERMAN, picking FRENCH makes isNecessaryToTranslate true again.
     */
    fun setLanguageCode(languageCode: TranslatedMessageEntity.LanguageCode) {
        _messageTranslationState.postValue(MessageTranslationState.READY_TO_TRANSLATE)
        _languageCode.postValue(languageCode)
    }

    /**
     * Loads the stored row by message id and group id, marks it FAIL_TO_SEND and writes it back. A
     * missing row leaves everything unchanged.
     */
    fun setUploadFailMessage(chatGroupId: Int, chatMessageId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val chatMessage = shareDatabase.messageDao().getById(chatMessageId, chatGroupId)

            chatMessage?.let {
                chatMessage.sendingState = MessageEntity.SendingState.FAIL_TO_SEND

                insertChatMessageToDB(chatMessage)
            }
        }
    }

    /**
     * Replaces the property itself, so observers already bound to the previous LiveData do not see
     * the new one.
     */
    fun setUploadingMessageFile(liveData: LiveData<Boolean>) {
        isUploadingMessageFile = liveData
    }

    fun showChatMessagePopupDialog(messageEntity: MessageEntity) {
        _showChatMessagePopupDialog.postValue(messageEntity)
    }

    fun showCreateDirectChatDialog() {
        _showCreateDirectChatDialogEvent.postValue(Event(Unit))
    }

    fun showCreateGroupChatDialog() {
        _showCreateGroupChatDialogEvent.postValue(Event(Unit))
    }

    fun showFilePickerDialog() {
        _showFilePickerDialog.postValue(Event(Unit))
    }

    fun showLanguageSelectionDialog() {
        _showLanguageSelectionDialog.postValue(Event(Unit))
    }

    /**
     * Mutates the current list in place and re-posts the same instance: [A] toggled with B gives
     * [A, B], and toggling A then gives [B]. Matching uses UserEntity equality.
     */
    fun toggleSelectionForCreateGroupChatParticipant(userEntity: UserEntity) {
        _createGroupChatParticipants.value?.let { participants ->
            if (participants.contains(userEntity)) {
                participants.remove(userEntity)

            } else {
                participants.add(userEntity)
            }

            _createGroupChatParticipants.postValue(participants)
        }
    }

    /**
     * On failure it waits 5000 ms and calls itself, which launches a new coroutine. Retries
     * continue until a fetch succeeds or viewModelScope is cancelled.
     */
    fun updateUnreadMessageCount() {
        viewModelScope.launch(Dispatchers.IO) {
            getMessageNotificationsFromAPIUseCase().doOnSuccess {
                _unreadMessagesCounter.postValue(it as Map<Int, Int>)
            }.doOnError {
                // Retry after a short pause.
                delay(5000)
                updateUnreadMessageCount()
            }
        }
    }
}

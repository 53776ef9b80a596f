/*
 * Holds the menu state of a mobile screen: visibility flags for the toolbar, the left menu, the
 * drawer and single menu items, plus click and navigation signals wrapped in Event. Setter and
 * click methods write to private MutableLiveData, and observers read through read-only LiveData
 * getters. Because LiveData value assignment must run on the main thread, every method here must
 * be called from it. Chat and media flags start false and the drawer flag starts false, while the
 * other streams hold no value until their first setter call. checkedMenuItemId and endCall are
 * exposed as mutable, so any holder can write them directly.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent

class MobileMenuViewModel : ViewModel(), KoinComponent {

    /**
     * No initial value, so toolbar observers receive nothing until setMenuVisible is first called.
     */
    private val _isToolbarVisible = MutableLiveData<Boolean>()
    val isToolbarVisible: LiveData<Boolean>
        get() = _isToolbarVisible

    private val _isEasyModeLogoutItemVisible = MutableLiveData<Boolean>()
    val isEasyModeLogoutItemVisible: LiveData<Boolean>
        get() = _isEasyModeLogoutItemVisible

    private val _isEasyModeQrScanItemVisible = MutableLiveData<Boolean>()
    val isEasyModeQrScanItemVisible: LiveData<Boolean>
        get() = _isEasyModeQrScanItemVisible

    private val _isLeftMenuVisible = MutableLiveData<Boolean>()
    val isLeftMenuVisible: LiveData<Boolean>
        get() = _isLeftMenuVisible

    /**
     * Fed only by navigateTo and exposed under the different name navigateToCurrent.
     */
    private val _navigateToDestination = MutableLiveData<Event<CurrentMenu>>()
    val navigateToCurrent: LiveData<Event<CurrentMenu>>
        get() = _navigateToDestination

    /**
     * Starts false so drawer observers get a value as soon as they subscribe.
     */
    private val _navigationDrawerOpen = MutableLiveData(false)
    val navigationDrawerOpen: LiveData<Boolean>
        get() = _navigationDrawerOpen

    /**
     * Public and mutable with no setter method, so callers assign it directly; it holds no value
     * until the first write.
     */
    val checkedMenuItemId = MutableLiveData<Int>()

    private val _isScannerMenuItemVisible = MutableLiveData<Boolean>()
    val isScannerMenuItemVisible: LiveData<Boolean>
        get() = _isScannerMenuItemVisible

    private val _onClickScannerMenuItemEvent = MutableLiveData<Event<Unit>>()
    val onClickScannerMenuItemEvent: LiveData<Event<Unit>>
        get() = _onClickScannerMenuItemEvent

    private val _isSubmitWorkflowMenuItemVisible = MutableLiveData<Boolean>()
    val isSubmitWorkflowMenuItemVisible: LiveData<Boolean>
        get() = _isSubmitWorkflowMenuItemVisible

    private val _onClickSubmitWorkflowMenuItemEvent = MutableLiveData<Event<Unit>>()
    val onClickSubmitWorkflowMenuItemEvent: LiveData<Event<Unit>>
        get() = _onClickSubmitWorkflowMenuItemEvent

    /**
     * The three chat flags default to false; setVisibilityOfChatMenu sets all three together and
     * removeChatMenuItems clears them together.
     */
    private val _isOpenChatParticipantListMenuItemVisible = MutableLiveData(false)
    val isOpenChatParticipantListMenuItemVisible: LiveData<Boolean>
        get() = _isOpenChatParticipantListMenuItemVisible

    private val _isLeaveChatMenuItemVisible = MutableLiveData(false)
    val isLeaveChatMenuItemVisible: LiveData<Boolean>
        get() = _isLeaveChatMenuItemVisible

    private val _isDeleteChatMenuItemVisible = MutableLiveData(false)
    val isDeleteChatMenuItemVisible: LiveData<Boolean>
        get() = _isDeleteChatMenuItemVisible

    /**
     * One stream carries all three chat actions, and observers tell them apart by the ChatMenu
     * value inside the Event.
     */
    private val _onClickChatOptionMenuItemsEvent = MutableLiveData<Event<ChatMenu>>()
    val onClickChatOptionActionMenuEvent: LiveData<Event<ChatMenu>>
        get() = _onClickChatOptionMenuItemsEvent

    /**
     * The media flags default to false; clearing them takes setVisibilityOfMediaMenu(false, false,
     * false), since no separate reset method exists.
     */
    private val _isDownloadFileMenuItemVisible = MutableLiveData(false)
    val isDownloadFileMenuItemVisible: LiveData<Boolean>
        get() = _isDownloadFileMenuItemVisible

    private val _isOpenFileMenuItemVisible = MutableLiveData(false)
    val isOpenFileMenuItemVisible: LiveData<Boolean>
        get() = _isOpenFileMenuItemVisible

    private val _isDeleteFileMenuItemVisible = MutableLiveData(false)
    val isDeleteFileMenuItemVisible: LiveData<Boolean>
        get() = _isDeleteFileMenuItemVisible

    private val _onClickFileDownloadMenuItemEvent = MutableLiveData<Event<Unit>>()
    val onClickFileDownloadMenuItemEvent: LiveData<Event<Unit>>
        get() = _onClickFileDownloadMenuItemEvent

    private val _onClickOpenInMenuItemEvent = MutableLiveData<Event<Unit>>()
    val onClickOpenInMenuItemEvent: LiveData<Event<Unit>>
        get() = _onClickOpenInMenuItemEvent

    private val _onClickFileDeleteMenuItemEvent = MutableLiveData<Event<Unit>>()
    val onClickFileDeleteMenuItemEvent: LiveData<Event<Unit>>
        get() = _onClickFileDeleteMenuItemEvent

    fun setScannerMenuItemVisible(isVisible: Boolean) {
        _isScannerMenuItemVisible.value = isVisible
    }

    /**
     * Set menu and left menu visible
     *
     * @param isMenuVisible true, if menu is visible
     * @param isLeftMenuVisible true, if left menu is visible
     */
    fun setMenuVisible(isMenuVisible: Boolean, isLeftMenuVisible: Boolean) {
        // Each assignment notifies observers on its own, so an observer can see the toolbar change
        // before the left menu flag changes.
        _isToolbarVisible.value = isMenuVisible
        _isLeftMenuVisible.value = isLeftMenuVisible
    }

    fun navigateTo(destination: CurrentMenu) {
        // LiveData notifies on every assignment, so calling navigateTo(Chats) twice emits twice,
        // each time with a new Event.
        _navigateToDestination.value = Event(destination)
    }

    fun setNavigationDrawerState(shown: Boolean) {
        _navigationDrawerOpen.value = shown
    }

    fun setEasyModeLogoutItemVisible(isVisible: Boolean) {
        _isEasyModeLogoutItemVisible.value = isVisible
    }

    fun setEasyModeQrScanItemVisible(isVisible: Boolean) {
        _isEasyModeQrScanItemVisible.value = isVisible
    }

    fun clickScannerMenuItem() {
        // A new Event is created on every click, so repeated clicks each reach active observers.
        _onClickScannerMenuItemEvent.value = Event(Unit)
    }

    /**
     * Set the visibility of the submit workflow menu item
     *
     * @param isVisible true, if the item is visible
     */
    fun setSubmitWorkflowMenuItemVisible(isVisible: Boolean) {
        // Only sets the flag; the click itself is signalled separately through
        // clickSubmitWorkflowMenuItem.
        _isSubmitWorkflowMenuItemVisible.value = isVisible
    }

    fun clickSubmitWorkflowMenuItem() {
        _onClickSubmitWorkflowMenuItemEvent.value = Event(Unit)
    }

    /**
     * Set visibility of all menu items of chat
     *
     *
     * @param isOpenChatParticipantListVisible true, if the open chat participants is visible
     * @param isLeaveChatVisible true, if the leave chat is visible
     * @param isDeleteChatVisible true, if the delete chat is visible
     */
    fun setVisibilityOfChatMenu(
        isOpenChatParticipantListVisible: Boolean,
        isLeaveChatVisible: Boolean,
        isDeleteChatVisible: Boolean
    ) {
        // Three separate assignments, so observers of one flag may run before the next flag is
        // updated.
        _isOpenChatParticipantListMenuItemVisible.value = isOpenChatParticipantListVisible
        _isLeaveChatMenuItemVisible.value = isLeaveChatVisible
        _isDeleteChatMenuItemVisible.value = isDeleteChatVisible
    }

    /**
     * Remove visibility of all menu items of chat
     *
     *
     */
    fun removeChatMenuItems() {
        // Writes false to every chat flag, giving the same state as setVisibilityOfChatMenu(false,
        // false, false).
        _isOpenChatParticipantListMenuItemVisible.value = false
        _isLeaveChatMenuItemVisible.value = false
        _isDeleteChatMenuItemVisible.value = false
    }

    /**
     * Set visibility of all menu items of media file
     *
     *
     * @param isDownloadFileMenuItemVisible true, if the download file visible
     * @param isOpenFileMenuItemVisible true, if the open file is visible
     * @param isDeleteFileMenuItemVisible true, if the delete file is visible
     */
    fun setVisibilityOfMediaMenu(
        isDownloadFileMenuItemVisible: Boolean,
        isOpenFileMenuItemVisible: Boolean,
        isDeleteFileMenuItemVisible: Boolean
    ) {
        // Like the chat setter, this sets each media flag separately and in this order.
        _isDownloadFileMenuItemVisible.value = isDownloadFileMenuItemVisible
        _isOpenFileMenuItemVisible.value = isOpenFileMenuItemVisible
        _isDeleteFileMenuItemVisible.value = isDeleteFileMenuItemVisible
    }

    fun clickChatOptionActionMenu(chatMenu: ChatMenu) {
        // For example, clickChatOptionActionMenu(LEAVE_CHAT) posts Event(LEAVE_CHAT) to
        // onClickChatOptionActionMenuEvent.
        _onClickChatOptionMenuItemsEvent.value = Event(chatMenu)
    }

    fun clickFileDownloadActionMenu() {
        _onClickFileDownloadMenuItemEvent.value = Event(Unit)
    }

    fun clickOpenInActionMenu() {
        _onClickOpenInMenuItemEvent.value = Event(Unit)
    }

    fun clickFileDeleteActionMenu() {
        _onClickFileDeleteMenuItemEvent.value = Event(Unit)
    }

    /**
     * Destinations that navigateTo accepts and that navigateToCurrent emits.
     */
    enum class CurrentMenu {
        Contacts,
        Chats,
        Timeline,
        Products,
        Cases,
        About,
        Logout,
        Workflow
    }

    /**
     * One constant for each of the three chat menu flags above, in the same order.
     */
    enum class ChatMenu {
        OPEN_CHAT_PARTICIPANTS,
        LEAVE_CHAT,
        DELETE_CHAT
    }
    /**
     * Public and mutable with no method here that writes it, so only outside holders emit on it.
     */
    val endCall = MutableLiveData<Event<Unit>>()
}

/*
 * Publishes the signed-in user's permission flags as observable values for the UI. Each flag is a
 * private MutableLiveData with a public LiveData view, so only this class writes them. The
 * constructor seeds defaults, and setupLiveDataPermissions later copies the current flags from
 * SessionManager. The values do not follow later session changes unless that method is called
 * again. Both paths write with setValue, so construction and every setup call must happen on the
 * main thread.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PermissionsViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved from Koin on first use, which is the first setup call, since the init block never
     * touches it.
     */
    val sessionManager by inject<SessionManager>()

    private val _canCreateCall = MutableLiveData<Boolean>()
    /**
     * The getter returns the backing object typed as LiveData, so observers cannot write to it.
     */
    val canCreateCall: LiveData<Boolean> get() = _canCreateCall

    private val _canReadCases = MutableLiveData<Boolean>()
    val canReadCases: LiveData<Boolean> get() = _canReadCases

    private val _canReadContacts = MutableLiveData<Boolean>()
    val canReadContacts: LiveData<Boolean> get() = _canReadContacts

    private val _canReadChat = MutableLiveData<Boolean>()
    val canReadChat: LiveData<Boolean> get() = _canReadChat

    private val _canSeeCalls = MutableLiveData<Boolean>()
    val canSeeCalls: LiveData<Boolean> get() = _canSeeCalls

    private val _canSeeProducts = MutableLiveData<Boolean>()
    val canSeeProducts: LiveData<Boolean> get() = _canSeeProducts

    private val _canCreateChat = MutableLiveData<Boolean>()
    val canCreateChat: LiveData<Boolean> get() = _canCreateChat

    private val _canCreateCase = MutableLiveData<Boolean>()
    val canCreateCase: LiveData<Boolean> get() = _canCreateCase

    private val _canReadInternalContacts = MutableLiveData<Boolean>()
    val canReadInternalContacts: LiveData<Boolean> get() = _canReadInternalContacts

    private val _canReadExternalContacts = MutableLiveData<Boolean>()
    val canReadExternalContacts: LiveData<Boolean> get() = _canReadExternalContacts

    private val _canReadTeamContacts = MutableLiveData<Boolean>()
    val canReadTeamContacts: LiveData<Boolean> get() = _canReadTeamContacts

    private val _canDeleteChatGroup = MutableLiveData<Boolean>()
    val canDeleteChatGroup: LiveData<Boolean> get() = _canDeleteChatGroup

    private val _canDeleteChatMessage = MutableLiveData<Boolean>()
    val canDeleteChatMessage: LiveData<Boolean> get() = _canDeleteChatMessage

    private val _canReadWorkflows = MutableLiveData<Boolean>()
    val canReadWorkflows: LiveData<Boolean> get() = _canReadWorkflows

    /**
     * Seeds a value so that observers attaching before setup receive false instead of nothing.
     */
    init {
        _canCreateCall.value = false
        _canReadCases.value = false
        _canReadContacts.value = false
        _canReadChat.value = false
        _canSeeCalls.value = false
        _canSeeProducts.value = false
        _canCreateChat.value = false
        _canCreateCase.value = false
        _canReadInternalContacts.value = false
        _canReadExternalContacts.value = false
        _canReadTeamContacts.value = false
        _canDeleteChatGroup.value = false
        _canDeleteChatMessage.value = false
        // unlike the others, workflows start out readable
        _canReadWorkflows.value = true
    }

    /**
     * Takes a snapshot of the session's flags, and each assignment notifies active observers even
     * when the value is unchanged.
     */
    fun setupLiveDataPermissions() {
        _canCreateCall.value = sessionManager.canCreateCall
        _canReadCases.value = sessionManager.canReadCases
        _canReadContacts.value = sessionManager.canReadContacts
        _canReadChat.value = sessionManager.canReadChat
        // Two names differ here: canSeeCalls reads the session's canReadCalls, and canSeeProducts
        // below reads canReadProducts.
        _canSeeCalls.value = sessionManager.canReadCalls
        _canSeeProducts.value = sessionManager.canReadProducts
        _canCreateChat.value = sessionManager.canCreateChat
        _canCreateCase.value = sessionManager.canCreateCase
        _canReadInternalContacts.value = sessionManager.canReadInternalContacts
        _canReadExternalContacts.value = sessionManager.canReadExternalContacts
        _canReadTeamContacts.value = sessionManager.canReadTeamContacts
        _canDeleteChatGroup.value = sessionManager.canDeleteChatGroup
        _canDeleteChatMessage.value = sessionManager.canDeleteChatMessage
        // Replaces the true default, so after setup workflows stay readable only if the session's
        // canReadWorkflow is true.
        _canReadWorkflows.value = sessionManager.canReadWorkflow
    }

}

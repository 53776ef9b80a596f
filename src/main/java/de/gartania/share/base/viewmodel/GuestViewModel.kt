/*
 * Drives the guest side of joining a call: UI actions and incoming web socket messages become
 * one-shot Event values posted to LiveData for screens to observe. addWebSocketListeners must be
 * called for the admitted, denied and never-started messages to reach guestAdmittedEvent,
 * guestRejectedEvent and callEndedEvent. getInvitationCallInfo reads the invitation token held by
 * SessionManager, so that token must be set first. The two update methods change the server record
 * first, then the stored self entity, then the session copy, and they stop at the first failure.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.usecases.GetInvitationCallInfoUseCase
import de.gartania.share.base.usecases.SaveSelfToDBUseCase
import de.gartania.share.base.usecases.auth.CacheGuestCompanyUseCase
import de.gartania.share.base.usecases.auth.CacheGuestUsernameUseCase
import de.gartania.share.base.usecases.users.UpdateSelfUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Dependencies use Koin's lazy inject, so each one is resolved on first access rather than at
 * construction.
 */
class GuestViewModel() : ViewModel(),
    KoinComponent {

    val webSocketViewModel: WebSocketViewModel by inject()
    private val getInvitationCallInfoUseCase: GetInvitationCallInfoUseCase by inject()
    private val updateSelfUseCase: UpdateSelfUseCase by inject()
    private val saveSelfToDBUseCase: SaveSelfToDBUseCase by inject()
    private val cacheGuestUsernameUseCase: CacheGuestUsernameUseCase by inject()
    private val cacheGuestCompanyUseCase: CacheGuestCompanyUseCase by inject()
    val sessionManager: SessionManager by inject()
    /**
     * Each private MutableLiveData is exposed through a read-only LiveData getter, so only this
     * class can emit; every emission uses postValue, which may be called from background threads.
     */
    private val _guestAdmittedEvent = MutableLiveData<Event<Unit>>()
    val guestAdmittedEvent: LiveData<Event<Unit>>
        get() = _guestAdmittedEvent
    private val _guestRejectedEvent = MutableLiveData<Event<Unit>>()
    val guestRejectedEvent: LiveData<Event<Unit>>
        get() = _guestRejectedEvent
    private val _guestCallInfo = MutableLiveData<CallEntity>()
    val guestCallInfo: LiveData<CallEntity>
        get() = _guestCallInfo
    private val _guestErrorEvent = MutableLiveData<Event<String>>()
    val guestErrorEvent: LiveData<Event<String>>
        get() = _guestErrorEvent
    private val _callEndedEvent = MutableLiveData<Event<Unit>>()
    val callEndedEvent: LiveData<Event<Unit>>
        get() = _callEndedEvent
    private var deepLinkCompany: String? = null
    private var deepLinkUsername: String? = null
    private val _navigateToJoinAsGuest = MutableLiveData<Event<Unit>>()
    val navigateToJoinAsGuest: LiveData<Event<Unit>>
        get() = _navigateToJoinAsGuest
    private val _navigateToJoinWithAccount = MutableLiveData<Event<Unit>>()
    val navigateToJoinWithAccount: LiveData<Event<Unit>>
        get() = _navigateToJoinWithAccount
    private val _navigateToJoinWithAccountSso = MutableLiveData<Event<Unit>>()
    val navigateToJoinWithAccountSso: LiveData<Event<Unit>>
        get() = _navigateToJoinWithAccountSso
    private val _navigateToJoinWithAccountPasswordSso = MutableLiveData<Event<Unit>>()
    val navigateToJoinWithAccountPasswordSso: LiveData<Event<Unit>>
        get() = _navigateToJoinWithAccountPasswordSso
    private val _navigateToLegalNotice = MutableLiveData<Event<Unit>>()
    val navigateToLegalNotice: LiveData<Event<Unit>>
        get() = _navigateToLegalNotice
    private val _navigateToManuallyLogin = MutableLiveData<Event<Unit>>()
    val navigateToManuallyLogin: LiveData<Event<Unit>>
        get() = _navigateToManuallyLogin
    private val _navigateToWaitingRoom = MutableLiveData<Event<Unit>>()
    val navigateToWaitingRoom: LiveData<Event<Unit>>
        get() = _navigateToWaitingRoom
    private val _navigateToLoginScanner = MutableLiveData<Event<Unit>>()
    val navigateToLoginScanner: LiveData<Event<Unit>>
        get() = _navigateToLoginScanner
    private val _resetPasswort = MutableLiveData<Event<Unit>>()
    val resetPasswort: LiveData<Event<Unit>>
        get() = _resetPasswort

    fun setDeeplinkCompany(deepLinkCompany: String?) {
        this.deepLinkCompany = deepLinkCompany
    }

    fun setDeeplinkUsername(deepLinkUsername: String?) {
        this.deepLinkUsername = deepLinkUsername
    }

    /**
     * Holds the value given to setPlatform unchanged; for example, "os.android" gives
     * getPlatform() "android", a value with no dot comes back whole, and null is returned until
     * setPlatform is called.
     */
    private var rawPlatform: String? = null
    // returns the part after the last '.'
    public fun getPlatform(): String? =
        rawPlatform?.split(".")?.last()

    public fun setPlatform(value: String) {
        rawPlatform = value
    }

    /**
     * Each handler is tied to viewModelScope and only posts an event; the work of reacting to it
     * is left to the observers.
     */
    fun addWebSocketListeners() {
        // guestWaitingRoomCallAdmitted: the guest was admitted to the call
        webSocketViewModel.handleMessageOfType(
            this.viewModelScope,
            "guestWaitingRoomCallAdmitted"
        ) {
            _guestAdmittedEvent.postValue(Event(Unit))
        }

        // guestWaitingRoomCallDenied: the guest was rejected
        webSocketViewModel.handleMessageOfType(
            this.viewModelScope,
            "guestWaitingRoomCallDenied"
        ) {
            _guestRejectedEvent.postValue(Event(Unit))
        }

        // guestWaitingRoomPlannedCallNeverStarted: the planned call never started
        webSocketViewModel.handleMessageOfType(
            this.viewModelScope,
            "guestWaitingRoomPlannedCallNeverStarted"
        ) {
            _callEndedEvent.postValue(Event(Unit))
        }
    }

    /**
     * Runs on Dispatchers.IO, so results go out through postValue rather than setValue.
     */
    fun getInvitationCallInfo() {
        // run on the IO dispatcher
        viewModelScope.launch(Dispatchers.IO) {
            // The token is force-unwrapped, so calling this before SessionManager has an
            // invitation token throws NullPointerException inside the coroutine. Params are set on
            // the injected use case just before it is invoked, and the invocation reads them.
            getInvitationCallInfoUseCase.setParams(sessionManager.currentInvitationToken!!)
            when (val result = getInvitationCallInfoUseCase()) {
                is Either.Success -> {
                    _guestCallInfo.postValue(result.data)
                }
                is Either.Error -> {
                    // Failures are turned into display text with the application context and sent
                    // as a one-shot error event; success and error each post exactly one value.
                    _guestErrorEvent.postValue(Event(result.exception.userReadableMessage(context = ShareApp.context)))
                }
            }
        }
    }

    /**
     * Sends the company to the server first and touches local state only if that succeeds; each
     * failure is only logged, so the caller gets no success or failure signal.
     */
    fun updateGuestCompany(company: String, prefillGuestUserLogin: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val updatedSelf = updateSelfUseCase.updateSelfCompany(company = company)) {
                is Either.Success -> {
                    // update SelfEntity
                    val self = sessionManager.self?.apply { this.company = company }
                    when (val result = saveSelfToDBUseCase(self!!)) {
                        is Either.Success -> {
                            // The company is cached for later prefill only when requested and only
                            // after the database save succeeded; the session is then given the
                            // saved entity from the result.
                            if (prefillGuestUserLogin) cacheGuestCompanyUseCase(company)
                            sessionManager.setSelf(result.data)
                        }
                        is Either.Error -> { Timber.e(result.exception) }
                    }
                }
                is Either.Error -> { Timber.e(updatedSelf.exception)}
            }
        }
    }

    /**
     * Same three-step flow as updateGuestCompany, but the guest's name is written to the last-name
     * field on the server, in the entity and in the username cache.
     */
    fun updateGuestUserName(guestName: String, prefillGuestUserLogin: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val updatedSelf = updateSelfUseCase.updateSelfLastName(lastName = guestName)) {
                is Either.Success -> {
                    // update SelfEntity
                    val self = sessionManager.self?.apply { this.lastName = guestName }
                    when (val result = saveSelfToDBUseCase(self!!)) {
                        is Either.Success -> {
                            if (prefillGuestUserLogin) cacheGuestUsernameUseCase(guestName)
                            sessionManager.setSelf(result.data)
                        }
                        is Either.Error -> { Timber.e(result.exception)}
                    }
                }
                is Either.Error -> { Timber.e(updatedSelf.exception)}
            }
        }
    }

    /**
     * Each navigation method posts one event and does nothing else; which screen opens is up to
     * whoever observes the matching LiveData.
     */
    fun navigateToJoinAsGuest() {
        _navigateToJoinAsGuest.postValue(Event(Unit))
    }

    /**
     * Same effect as navigateToJoinAsGuest: it emits on navigateToJoinAsGuest.
     */
    fun continueAsGuest() = navigateToJoinAsGuest()

    fun navigateToJoinWithAccount() {
        _navigateToJoinWithAccount.postValue(Event(Unit))
    }

    fun navigateToJoinWithAccountPasswordSso() {
        _navigateToJoinWithAccountPasswordSso.postValue(Event(Unit))
    }

    fun navigateToJoinWithAccountSso() {
        _navigateToJoinWithAccountSso.postValue(Event(Unit))
    }

    fun navigateToLegalnotice() {
        _navigateToLegalNotice.postValue(Event(Unit))
    }

    fun navigateToLoginScanner() {
        _navigateToLoginScanner.postValue(Event(Unit))
    }

    fun navigateToManuallyLogin() {
        _navigateToManuallyLogin.postValue(Event(Unit))
    }

    fun navigateToWaitingroom() {
        _navigateToWaitingRoom.postValue(Event(Unit))
    }

    /**
     * Emits on resetPasswort; this method does not contact the server itself.
     */
    fun resetPassword() {
        _resetPasswort.postValue(Event(Unit))
    }
}

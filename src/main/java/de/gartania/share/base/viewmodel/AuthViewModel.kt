/*
 * Drives the login, guest-join and logout flows behind the app's auth screens. Form fields are
 * two-way MutableLiveData, and each user action launches a coroutine, usually on Dispatchers.IO,
 * that calls an injected use case and turns its Either result into posted LiveData values or
 * one-shot Event wrappers that the screens observe. Every non-guest login ends in onLoginSuccess,
 * which publishes the SelfEntity, stores it in SessionManager and emits the user type; the three
 * logout paths share one sequence and differ only in the event they post. An invitation link must
 * pass through checkInvitationCallStatus before loginAsGuest, because that step switches the
 * platform and stores the invitation token that the guest login later reads from SessionManager.
 * Almost every write uses postValue, so a value read right after it is set may still be the old
 * one.
 */
package de.gartania.share.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareException
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.ProviderEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.SsoConfigurationEnitiy
import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.GetInvitationCallStatusUseCase
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase
import de.gartania.share.base.usecases.RegisterPushNotificationUseCase
import de.gartania.share.base.usecases.UnregisterPushNotificationsUseCase
import de.gartania.share.base.usecases.auth.AddAuthTokenHeaderUseCase
import de.gartania.share.base.usecases.auth.CacheGuestCompanyUseCase
import de.gartania.share.base.usecases.auth.CacheGuestUsernameUseCase
import de.gartania.share.base.usecases.auth.CachePlatformUseCase
import de.gartania.share.base.usecases.auth.CacheRememberGuestUseCase
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import de.gartania.share.base.usecases.auth.GetGuestCompanyUseCase
import de.gartania.share.base.usecases.auth.GetGuestUsernameUseCase
import de.gartania.share.base.usecases.auth.GetPlatformUseCase
import de.gartania.share.base.usecases.auth.GetRememberGuestUserUseCase
import de.gartania.share.base.usecases.auth.GetSelfFromAPIUseCase
import de.gartania.share.base.usecases.auth.GetUsernameUseCase
import de.gartania.share.base.usecases.auth.InitSessionUseCase
import de.gartania.share.base.usecases.auth.LoginAsGuestUseCase
import de.gartania.share.base.usecases.auth.LoginUseCase
import de.gartania.share.base.usecases.auth.LoginWithAuthTokenUseCase
import de.gartania.share.base.usecases.auth.LogoutUseCase
import de.gartania.share.base.utility.ShareBarcodeResult
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.utility.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.ZonedDateTime
import retrofit2.HttpException
import timber.log.Timber

/**
 * Holds the auth state shared by the login and guest screens. Its dependencies come from Koin's
 * inject() delegates, so each one is resolved lazily on first access, not when the ViewModel is
 * built.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class AuthViewModel: ViewModel(), KoinComponent {
    /**
     * Which login form is active. setLoginType stores it, and this class only exposes it to
     * observers.
     */
    enum class LoginType {
        NORMAL_LOGIN,
        GUEST_USER_NO_ACCOUNT,
        GUEST_USER_WITH_ACCOUNT,
    }

    /**
     * Category of an incoming link or push payload. getDeepLinkType chooses it, and the
     * deepLinkType property keeps it in SessionManager.
     */
    enum class DeepLinkType {
        AUTH_TOKEN_LOGIN, INVITATION_LINK_LOGIN, NORMAL_LOGIN, WORKFLOW, PUSH_NOTIFICATION_CALL, PUSH_NOTIFICATION_CHAT, PUSH_NOTIFICATION_WORKFLOW, PUSH_NOTIFICATION_PLANNED_CALL
    }

    /**
     * getMediaAuthToken compares this with SsoAuthstate.authType to choose between a Bearer header
     * and a Token header.
     */
    enum class AuthType {
        NORMAL, SSO, BASIC
    }

    var fullURL: String = ""

    /**
     * Assigned only in checkIfPlatformSupportGuest, after static settings load successfully.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentInvitationCallStatus: InvitationCallStatusResponse


    val sharedPreferences: SharedPreferences by inject()

    val addAuthTokenHeaderUseCase: AddAuthTokenHeaderUseCase by inject()
    private val cachePlatformUseCase: CachePlatformUseCase by inject()
    val changePlatformUseCase: ChangePlatformUseCase by inject()
    val getUsernameUseCase: GetUsernameUseCase by inject()
    val getGuestUsernameUseCase: GetGuestUsernameUseCase by inject()
    val getGuestCompanyUseCase: GetGuestCompanyUseCase by inject()
    val cacheGuestUsernameUseCase: CacheGuestUsernameUseCase by inject()
    val cacheGuestCompanyUseCase: CacheGuestCompanyUseCase by inject()
    val getRememberGuestUserUseCase: GetRememberGuestUserUseCase by inject()
    val cacheRememberGuestUseCase: CacheRememberGuestUseCase by inject()
    val getPlatformUseCase: GetPlatformUseCase by inject()
    val getSelfFromDBUseCase: GetSelfFromDBUseCase by inject()
    val logoutUseCase: LogoutUseCase by inject()
    /**
     * Its logout is called from onLogoutComplete, only after the backend logout has succeeded.
     */
    val webSocketViewModel: WebSocketViewModel by inject()
    val sessionManager: SessionManager by inject()
    val unregisterPushNotificationsUseCase: UnregisterPushNotificationsUseCase by inject()
    val getInvitationCallStatusUseCase: GetInvitationCallStatusUseCase by inject()

    val application: Application by inject()

    val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()

    val loginUseCase: LoginUseCase by inject()
    val loginWithAuthTokenUseCase: LoginWithAuthTokenUseCase by inject()
    val loginAsGuestUseCase: LoginAsGuestUseCase by inject()
    val initSessionUseCase: InitSessionUseCase by inject()
    val registerPushNotificationUseCase: RegisterPushNotificationUseCase by inject()
    val getSelfFromAPIUseCase: GetSelfFromAPIUseCase by inject()
    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading as LiveData<Boolean>

    private val _userSession = MutableLiveData<SelfEntity?>()
    val userSession = _userSession as LiveData<SelfEntity?>
    /**
     * A null session maps to false, as does any user type other than INTERNAL.
     */
    val isUserSessionInternal = userSession.map { it?.userType == UserEntity.UserType.INTERNAL }

    private val _loginType = MutableLiveData<LoginType>()
    val loginType = _loginType as LiveData<LoginType>

    private val _isStagingMode = MutableLiveData(false)
    val isStagingMode = _isStagingMode as LiveData<Boolean>

    private val _noInternet = MutableLiveData<Boolean>(false)
    val noInternet = _noInternet as LiveData<Boolean>

    /**
     * Carries the logged-in user's type. onLoginSuccess and resetLoginSuccessEvent also post an
     * Event whose content is null, so observers must handle a null payload.
     */
    private val _loginSuccessEvent = MutableLiveData<Event<UserEntity.UserType>>()
    val loginSuccessEvent = _loginSuccessEvent as LiveData<Event<UserEntity.UserType>>

    /**
     * checkInvitationCallStatus feeds these three outputs. guestCallStatusChecked and the info
     * value are posted on success and on failure, but invitationCallEvent is posted only when the
     * status request succeeds.
     */
    private val _guestCallStatusChecked = MutableLiveData<Event<InvitationCallStatusResponse>>()
    val guestCallStatusChecked = _guestCallStatusChecked as LiveData<Event<InvitationCallStatusResponse>>

    private val _invitationCallInfo = MutableLiveData<InvitationCallStatusResponse>()
    val invitationCallStatusResponseInfo = _invitationCallInfo as LiveData<InvitationCallStatusResponse>

    private val _invitationCallEvent = MutableLiveData<Event<InvitationCallStatusResponse>>()
    val invitationCallEvent = _invitationCallEvent as LiveData<Event<InvitationCallStatusResponse>>
    private val _loginErrorEvent = MutableLiveData<Event<String>>()
    val loginErrorEvent = _loginErrorEvent as LiveData<Event<String>>
    private val _invitationCallAlreadyFinished = MutableLiveData<Event<String>>()
    val invitationCallAlreadyFinished = _invitationCallAlreadyFinished as LiveData<Event<String>>
    private val _waitingRoomNotOpen = MutableLiveData<Event<String>>()
    val waitingRoomNotOpen = _waitingRoomNotOpen as LiveData<Event<String>>
    private val _logoutSuccessEvent = MutableLiveData<Event<Unit>>()
    val logoutSuccessEvent = _logoutSuccessEvent as LiveData<Event<Unit>>

    private val _logoutErrorEvent = MutableLiveData<Event<String>>()
    val logoutErrorEvent = _logoutErrorEvent as LiveData<Event<String>>

    /**
     * startLogin sets this to true after an HTTP 400 and to false after a successful login.
     */
    private val _wrongCredentials = MutableLiveData<Boolean>()

    /**
     * Guards startCountdown, so a second 429 while a countdown is running does not start a
     * parallel loop.
     */
    private var countDownRunning = false

    val wrongCredentials = _wrongCredentials as LiveData<Boolean>

    /**
     * loginManually clears this before it starts a login, and both result branches of startLogin
     * set it again. Repeated taps therefore launch at most one manual login at a time.
     */
    private var isReadyToLogin = true

    /**
     * Two-way form fields. The validation helpers and the login methods read them, and the login
     * methods use !! on them.
     */
    val username = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    val platform = MutableLiveData<String?>()
    val guestName = MutableLiveData<String?>()
    val guestCompany = MutableLiveData<String?>()

    private val _isUsernameValid = MutableLiveData<Boolean>(true)
    val isUsernameValid = _isUsernameValid as LiveData<Boolean>

    private val _isPasswordValid = MutableLiveData<Boolean>(true)
    val isPasswordValid = _isPasswordValid as LiveData<Boolean>

    private val _isPlatformValid = MutableLiveData<Boolean>(true)
    val isPlatformValid = _isPlatformValid as LiveData<Boolean>

    private val _isGuestNameValid = MutableLiveData(true)
    val isGuestNameValid = _isGuestNameValid as LiveData<Boolean>

    private val _isCompanyValid = MutableLiveData(true)
    val isCompanyValid = _isCompanyValid as LiveData<Boolean>

    private val _identityProvider = MutableLiveData<ProviderEntity>()
    val identityProvider = _identityProvider as LiveData<ProviderEntity>

    private val _ssoConfiguration = MutableLiveData<SsoConfigurationEnitiy>()
    val ssoConfiguration = _ssoConfiguration as LiveData<SsoConfigurationEnitiy>

    private val _ssoAuthState = MutableLiveData<AuthState>()
    val ssoAuthState = _ssoAuthState as LiveData<AuthState>

    private val _authRequest = MutableLiveData<AuthorizationRequest>()
    val authRequest = _authRequest as LiveData<AuthorizationRequest>

    private val _accesToken = MutableLiveData<String>("")
    val accessToken = _accesToken as LiveData<String>

    /**
     * Seconds left before another login is allowed, taken from a 429 response's retry-after
     * header. startCountdown counts it down to 0, and it stays null until the first 429.
     */
    private val _retryAfter = MutableLiveData<Int?>()
    val retryAfter = _retryAfter as LiveData<Int?>

    val loginDropdownSelectedIndex = MutableLiveData<Int>(0)

    private val _navigateToLoginManually = MutableLiveData<Event<Unit>>()
    val navigateToLoginManually = _navigateToLoginManually as LiveData<Event<Unit>>
    private val _navigateBackToLogin = MutableLiveData<Event<Unit>>()
    val navigateBackToLogin = _navigateBackToLogin as LiveData<Event<Unit>>
    private val _navigateToLoginEmail = MutableLiveData<Event<Unit>>()
    val navigateToLoginEmail = _navigateToLoginEmail as LiveData<Event<Unit>>
    private val _navigateToLoginWorkspace = MutableLiveData<Event<Unit>>()
    val navigateToLoginWorkspace = _navigateToLoginWorkspace as LiveData<Event<Unit>>
    private val _navigateToLoginScanner = MutableLiveData<Event<Unit>>()
    val navigateToLoginScanner = _navigateToLoginScanner as LiveData<Event<Unit>>
    private val _openContactUsBrowser = MutableLiveData<Event<Unit>>()
    val openContactUsBrowser = _openContactUsBrowser as LiveData<Event<Unit>>
    private val _navigateToAbout = MutableLiveData<Event<Unit>>()
    val navigateToAbout = _navigateToAbout as LiveData<Event<Unit>>
    private val _connectToWifiClickedEvent = MutableLiveData<Event<Unit>>()
    val connectToWifiClickedEvent = _connectToWifiClickedEvent as LiveData<Event<Unit>>
    private val _backToLoginClickEvent = MutableLiveData<Event<Unit>>()
    val backToLoginClickEvent = _backToLoginClickEvent as LiveData<Event<Unit>>

    private val _navigateToGuestWaitingRoom = MutableLiveData<Event<InvitationCallStatusResponse>>()
    val navigateToGuestWaitingRoom = _navigateToGuestWaitingRoom as LiveData<Event<InvitationCallStatusResponse>>
    private val _navigateToGuestAfterCall = MutableLiveData<Event<Unit>>()
    val navigateToGuestAfterCall = _navigateToGuestAfterCall as LiveData<Event<Unit>>
    private val _navigateToGuestLandingPage = MutableLiveData<Event<Unit>>()
    val navigateToGuestLandingPage = _navigateToGuestLandingPage as LiveData<Event<Unit>>

    /**
     * Filled from static settings. checkIfPlatformSupportGuest treats a missing flag as false,
     * while onLoginSuccess treats it as true.
     */
    private val _isGuestEnabled = MutableLiveData<Boolean>()
    val isGuestEnabled: LiveData<Boolean> = _isGuestEnabled


    private val _isUserLoggedIn = MutableLiveData<Boolean>()
    val isUserLoggedIn: LiveData<Boolean> = _isUserLoggedIn

    private val _platformSettingsLoadedEvent = MutableLiveData<Event<Boolean>>()
    val platformSettingsLoadedEvent: LiveData<Event<Boolean>> = _platformSettingsLoadedEvent

    private val _companyMandatory = MutableLiveData<Boolean>()
    val companyMandatory: LiveData<Boolean> = _companyMandatory

    /**
     * Whether the guest's name and company are remembered. It gates cacheGuestNameAndCompany and
     * is passed to loginAsGuestUseCase as the remember argument.
     */
    private val _preFillGuestUserLogin = MutableLiveData<Boolean>(false)
    val preFillGuestUserLogin: LiveData<Boolean> = _preFillGuestUserLogin

    private val _minutesBeforeWaitingRoomOpens = MutableLiveData<Int>()
    val minutesBeforeWaitingRoomOpens: LiveData<Int> = _minutesBeforeWaitingRoomOpens

    /**
     * Workflow id to open after login, written and read through the workflowAfterLogin property.
     */
    private val _navigateToWorkflowAfterLogin = MutableLiveData<Int?>()
    val navigateToWorkflowAfterLogin= _navigateToWorkflowAfterLogin as LiveData<Int?>

    /**
     * Counts taps on the staging trigger. tmpPlatformForStaging keeps the platform that was active
     * before staging mode, so it can be restored when staging is switched off.
     */
    var stagingClickCount = 0
    var tmpPlatformForStaging = ""
    /**
     * Whether the company counts as mandatory depends on companyMandatory; see
     * setCompanyNameValid.
     */
    private fun guestCompanyLoginValidation() = setCompanyNameValid()

    private fun guestUserLoginValidation() = setGuestNameValid()

    /**
     * The && short-circuits. If the username is empty, the password and platform flags are not
     * re-posted and keep their previous state.
     */
    private fun normalLoginValidation() = (setUsernameValid() && setPasswordValid() && setPlatformValid())

    /**
     * The guest path does not go through onLoginSuccess. This method does not write
     * sessionManager.selfEntity, and the event always reports GUEST, whatever userType the entity
     * holds.
     */
    private fun onGuestLogin(entity: SelfEntity) {
        _userSession.postValue(entity)
        _loginSuccessEvent.postValue(Event(UserEntity.UserType.GUEST))
    }

    /**
     * Used by the auth-token login and the settings fetches. startLogin handles its own errors and
     * does not call this.
     */
    private fun onLoginError(exception: Exception) {
        setLoginErrorEvent(exception)
        setIsLoading(false)
    }

    private suspend fun onLogoutComplete() {
        webSocketViewModel.logout()
    }

    private fun resetPlatform() {
        setPlatform(null)
    }

    /**
     * Only an explicit false in companyMandatory makes the company optional; a null value, such as
     * before settings load, counts as mandatory. Example: companyMandatory null and guestCompany
     * "" gives invalid; companyMandatory false and guestCompany "" gives valid.
     */
    private fun setCompanyNameValid(): Boolean {
        var isValid = true
        if (_companyMandatory.value == false) {
            _isCompanyValid.postValue(true)
        } else {
            isValid = !guestCompany.value.isNullOrEmpty()
            _isCompanyValid.postValue(isValid)
        }
        return isValid
    }

    private fun setGuestNameValid(): Boolean {
        // Like the other field checks, null and "" count as invalid, but a name of only spaces
        // passes because isNullOrEmpty does not trim.
        val isValid = !guestName.value.isNullOrEmpty()
        _isGuestNameValid.postValue(isValid)
        return isValid
    }

    private fun setIsLoading(isLoading: Boolean) {
        _isLoading.postValue(isLoading)
    }

    private fun setLoginErrorEvent(exception: Exception) {
        _loginErrorEvent.postValue(Event(exception.userReadableMessage()))
    }

    private fun setLogoutErrorEvent(exception: Exception) {
        _logoutErrorEvent.postValue(Event(exception.userReadableMessage()))
    }

    /**
     * Clears the in-memory session together with the success event, so isUserSessionInternal and
     * loggedIn fall back to false.
     */
    private fun setLogoutSuccessEvent() {
        _logoutSuccessEvent.postValue(Event(Unit))
        _userSession.postValue(null)
    }

    private fun setPasswordValid(): Boolean {
        val isValid = !password.value.isNullOrEmpty()
        _isPasswordValid.postValue(isValid)
        return isValid
    }

    private fun setPlatformValid(): Boolean {
        val isValid = !platform.value.isNullOrEmpty()
        _isPlatformValid.postValue(isValid)
        return isValid
    }

    private fun setUsernameValid(): Boolean {
        val isValid = !username.value.isNullOrEmpty()
        _isUsernameValid.postValue(isValid)
        return isValid
    }

    /**
     * Counts retryAfter down once a second on IO. The first read of retryAfter.value comes only
     * after a one-second delay, which gives the value posted just before the call time to be
     * applied. Example: a header of 3 posts 2, 1 and 0 at one-second intervals, then clears
     * countDownRunning. If no value is present the loop starts from 1 and makes a single tick to
     * 0.
     */
    private fun startCountdown(
            onCountdownFinished: () -> Unit = {}
    ) {
        if(!countDownRunning) {
            viewModelScope.launch(Dispatchers.IO) {
                countDownRunning = true
                delay(1000)
                var current = retryAfter.value ?: 1
                while(true) {
                    current -= 1
                    _retryAfter.postValue(current)
                    if (current == 0) {
                        countDownRunning = false
                        break
                    }
                    delay(1000)
                }

            }
        }
    }

    /**
     * Runs on the caller's scope. On success it clears wrongCredentials, asks for FCM
     * registration, then calls onLoginSuccess. Errors are routed by type:
     * BackendNotSupportedException shows its own message, HTTP 429 with a numeric retry-after
     * starts the countdown, HTTP 400 sets wrongCredentials, and anything else shows
     * userReadableMessage.
     */
    private fun startLogin(scope: CoroutineScope, username: String, password: String, platform: String?) {
        scope.launch(Dispatchers.IO) {
            when (val eitherSelfEntity = loginUseCase(username, password, platform)) {
                is Either.Success -> {
                    _wrongCredentials.postValue(false)
                    registerPushNotifications()
                    onLoginSuccess(eitherSelfEntity.data)
                    isReadyToLogin = true
                }
                is Either.Error -> {
                    when (eitherSelfEntity.exception) {
                        is ShareException.BackendNotSupportedException -> {
                            _loginErrorEvent.postValue(Event(eitherSelfEntity.exception.message))
                        }
                        is HttpException -> {
                            if(eitherSelfEntity.exception.code() == 429) {
                                // A missing header or a non-numeric value maps to -1. Example:
                                // "retry-after: 30" gives 30 and starts a countdown, while an
                                // HTTP-date value fails toIntOrNull and falls back to a plain
                                // error message.
                                val retryAfter = eitherSelfEntity.exception.response()?.headers()?.get("retry-after").let {
                                    it?.toIntOrNull() ?: -1
                                }
                                if(retryAfter != -1) {
                                    _retryAfter.postValue(retryAfter)
                                    startCountdown()
                                } else _loginErrorEvent.postValue(Event(eitherSelfEntity.exception.userReadableMessage()))
                            } else if(eitherSelfEntity.exception.code() == 400)
                                _wrongCredentials.postValue(true)
                            else _loginErrorEvent.postValue(Event(eitherSelfEntity.exception.userReadableMessage()))
                        }
                        else -> _loginErrorEvent.postValue(Event(eitherSelfEntity.exception.userReadableMessage()))
                    }
                    isReadyToLogin = true
                }
            }
        }
    }

    /**
     * Stores the remember flag and mirrors back the value the use case returns. If storing fails,
     * the UI shows the flag as off.
     */
    fun toggleRememberGuestValue(state: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            when(val either = cacheRememberGuestUseCase(state)) {
                is Either.Success -> _preFillGuestUserLogin.postValue(either.data)
                is Either.Error -> _preFillGuestUserLogin.postValue(false)
            }
        }
    }

    /**
     * Reads _preFillGuestUserLogin.value from the IO thread. The cached name and company are
     * written back to the fields only when both cache calls succeed.
     */
    fun cacheGuestNameAndCompany() {
        viewModelScope.launch(Dispatchers.IO) {
            if(_preFillGuestUserLogin.value == true) {
                val usernameResult = cacheGuestUsernameUseCase(guestName.value)
                val companyNameResult = cacheGuestCompanyUseCase(guestCompany.value)
                if(usernameResult is Either.Success && companyNameResult is Either.Success) {
                    guestName.postValue(usernameResult.data)
                    guestCompany.postValue(companyNameResult.data)
                }

            }
        }
    }

    /**
     * Stores the platform first, then switches to it. The results of both use cases are ignored,
     * and nothing happens while the field is null.
     */
    fun changePlateform() {
        if(platform.value != null) {
            cachePlatformUseCase(platform.value!!)
            changePlatformUseCase(platform.value!!)
        }
    }


    /**
     * If a session is already in memory, it refreshes self from the API. If that refresh fails, it
     * still posts the cached session's user type, so the success path fires anyway. With no
     * session it asks InitSessionUseCase to restore one, then posts isUserLoggedIn as true or
     * false. The early return keeps the two branches from both running.
     */
    fun checkAlreadyAuthenticated(coroutineScope: CoroutineScope) {
        val session = userSession.value
        if(session != null) {
            coroutineScope.launch(Dispatchers.IO) {
                when(val selfFromBackend = getSelfFromAPIUseCase()){
                    is Either.Success -> onLoginSuccess(selfFromBackend.data)
                    is Either.Error -> {
                        _loginSuccessEvent.postValue(Event(session.userType) as Event<UserEntity.UserType>)
                    }
                }
            }
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            when(val initSessionResult = initSessionUseCase()){
                is Either.Success -> {
                    onLoginSuccess(initSessionResult.data)
                    _isUserLoggedIn.postValue(true)
                }
                is Either.Error -> {
                    _userSession.postValue(null)
                    _isUserLoggedIn.postValue(false)
                }
            }
        }
    }

    fun checkIfPlatformSupportGuest(invitationCallStatus: InvitationCallStatusResponse) {
        // Runs in GlobalScope, so it is not cancelled when the ViewModel is cleared. It posts the
        // company-mandatory flag and the guest-enabled flag before the loaded event, and a null
        // guestEnabled counts as false.
        GlobalScope.launch(Dispatchers.IO) {
            when (val getStaticSettingsFromAPIResult = getStaticSettingsFromAPIUseCase()) {
                is Either.Success -> {
                    val guestEnabled: Boolean? = getStaticSettingsFromAPIResult.data.guestEnabled
                    val guestIsPlatformisCompanyMandatory: Boolean = getStaticSettingsFromAPIResult.data.guestIsCompanyMandatory
                    setCompanyMandatory(guestIsPlatformisCompanyMandatory)
                    _isGuestEnabled.postValue(guestEnabled ?: false)
                    _platformSettingsLoadedEvent.postValue(Event(guestEnabled ?: false))
                    currentInvitationCallStatus = invitationCallStatus
                }
                is Either.Error -> onLoginError(getStaticSettingsFromAPIResult.exception)
            }
        }
    }

    fun checkInvitationCallStatus(
            coroutineScope: CoroutineScope,
            invitationToken: String,
            deepLinkPlatform: String,
            isLoggedIn: Boolean
    ) {
        // The steps run in order. The token is stored in SessionManager and handed to the status
        // use case through setParam before the call. The status request runs only if switching to
        // the link's platform succeeded; otherwise only a login error is posted.
        coroutineScope.launch(Dispatchers.IO) {
            sessionManager.currentInvitationToken = invitationToken
            getInvitationCallStatusUseCase.setParam(invitationToken)
            when (val changePlatformResult = changePlatformUseCase(deepLinkPlatform)) {
                is Either.Success -> {
                    when (val invitationCallStatusResponse = getInvitationCallStatusUseCase()) {
                        is Either.Success -> {
                            platform.postValue(deepLinkPlatform)
                            val data = invitationCallStatusResponse.data
                            // Adds the caller's login state and the raw token to the response
                            // before it is posted to all three outputs.
                            data.isUserAlreadyLoggedIn = isLoggedIn
                            data.callInvitationLink = invitationToken
                            _guestCallStatusChecked.postValue(Event(data))
                            _invitationCallInfo.postValue(data)
                            _invitationCallEvent.postValue(Event(data))
                        }
                        is Either.Error -> {
                            // On failure it builds a response with status UNKNOWN and empty
                            // strings, keeping the login flag and the token, so observers can
                            // still tell which link failed.
                            val errorResponse = InvitationCallStatusResponse(
                                    null,
                                    null,
                                    null,
                                    InvitationCallStatusResponse.GuestCallStatus.UNKNOWN,
                                    "",
                                    "",
                                    "",
                                    isLoggedIn,
                                    invitationToken
                            )
                            _guestCallStatusChecked.postValue(Event(errorResponse))
                            _invitationCallInfo.postValue(errorResponse)
                        }
                    }
                }
                is Either.Error -> {
                    _loginErrorEvent.postValue(Event(changePlatformResult.exception.userReadableMessage()))
                }
            }
        }
    }

    /**
     * Push unregistration runs first and its result is ignored, so it does not stop the logout. On
     * success this clears the session and navigates back to login instead of posting
     * logoutSuccessEvent.
     */
    fun endSessionAndReturnToLogin(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch(Dispatchers.IO) {
            unregisterPushNotificationsUseCase()
            when(val logoutResponse = logoutUseCase()) {
                is Either.Success -> {
                    onLogoutComplete()
                    _userSession.postValue(null)
                    _navigateBackToLogin.postValue(Event(Unit))
                }
                is Either.Error -> {
                    setLogoutErrorEvent(logoutResponse.exception)
                }
            }
        }
    }

    /**
     * Although declared suspend, it only attaches a listener to the FCM token task and then
     * returns. Registration happens later in a GlobalScope coroutine, and a failed token fetch is
     * dropped without any event.
     */
    @SuppressLint("HardwareIds")
    suspend fun registerPushNotifications() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                GlobalScope.launch(Dispatchers.IO) {
                    registerFcmToken(token)
                }
            }
        }
    }

    /**
     * Backed by SessionManager rather than a field here, so any component using the same
     * SessionManager sees the same value.
     */
    var deepLinkType: DeepLinkType?
        get() = sessionManager.deepLinkType
        set(deepLinkType) {
            sessionManager.deepLinkType = deepLinkType
        }

    /**
     * True only when a session exists and its status is non-null. It reflects the last value
     * applied to userSession, not one still pending from postValue.
     */
    val loggedIn: Boolean
        get() = userSession.value?.status != null

    /**
     * Builds the Authorization header value for media requests. SSO sessions use the stored OAuth
     * access token with "Bearer"; all other sessions use the session's authToken with "Token". The
     * matching token must be present, or the !! operators throw.
     */
    fun getMediaAuthToken(): String {
        return if (SsoAuthstate.authType == AuthType.SSO) {
            "Bearer ${SsoAuthstate.state!!.accessToken!!}"
        } else {
            "Token ${sessionManager.selfEntity!!.authToken!!}"
        }
    }

    /**
     * Each failure calls this method again with retry + 1 in a new coroutine, so there are at most
     * six attempts, retry 0 through 5. The callback runs on the IO thread before the settings are
     * cached in SessionManager.
     */
    fun getStaticsetting(
            retry: Int = 0,
            callback: (StaticSettingsEntity) -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getStaticSettingsFromAPIUseCase()

            if(result is Either.Success) {
                callback(result.data)
                sessionManager.staticSettings = result.data
            } else if(result is Either.Error) {
                if(retry < 5) {
                    getStaticsetting(retry + 1, callback)
                }
            }
        }
    }

    /**
     * Absent ids arrive as -1 and absent text as an empty string. The first matching branch wins,
     * and username and company are not consulted. Example: userId 7 with a non-empty authToken and
     * callId 3 gives AUTH_TOKEN_LOGIN. An invitation token with an empty platform skips the
     * invitation branch and goes on to the id checks.
     */
    fun getDeepLinkType(
            authToken: String,
            userId: Int,
            invitationToken: String,
            platform: String,
            callId: Int,
            chatGroupId: Int,
            workflowId: Int,
            workflowRevisionId: Int,
            plannedCallId: Int,
            username: String?,
            company: String?
    ): DeepLinkType {
        return when {
            userId != -1 && authToken != "" -> DeepLinkType.AUTH_TOKEN_LOGIN
            invitationToken != "" && platform != "" -> DeepLinkType.INVITATION_LINK_LOGIN
            callId != -1 -> DeepLinkType.PUSH_NOTIFICATION_CALL
            chatGroupId != -1 -> DeepLinkType.PUSH_NOTIFICATION_CHAT
            workflowId != -1  -> DeepLinkType.PUSH_NOTIFICATION_WORKFLOW
            workflowId != -1 && platform != "" -> DeepLinkType.WORKFLOW
            plannedCallId != -1 -> DeepLinkType.PUSH_NOTIFICATION_PLANNED_CALL
            else -> DeepLinkType.NORMAL_LOGIN
        }
    }

    /**
     * Fetches static settings again instead of reading SessionManager.staticSettings. Failures go
     * through onLoginError, so they appear as login error events.
     */
    fun initMinutesBeforeWaitingRoomOpens() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getStaticSettingsFromAPIUseCase()) {
                is Either.Success -> {
                    val minutesBeforeWaitingRoomOpens: Int = result.data.minutesBeforeWaitingRoomOpens
                    _minutesBeforeWaitingRoomOpens.postValue(minutesBeforeWaitingRoomOpens)
                }
                is Either.Error -> {
                    onLoginError(result.exception)
                }
            }
        }
    }

    fun leaveGuestMode() {
        // Ties the logout to the ViewModel's own scope instead of a screen's scope.
        leaveGuestModeAndLogout(viewModelScope)
    }

    /**
     * Unregisters push notifications, logs out and then navigates to the guest after-call screen.
     */
    fun leaveGuestModeAndLogout(lifecycleScope: CoroutineScope){
        // Same sequence as logout, but on success it navigates to the guest after-call screen.
        lifecycleScope.launch(Dispatchers.IO) {
            unregisterPushNotificationsUseCase()
            when(val logoutResponse = logoutUseCase()) {
                is Either.Success -> {
                    onLogoutComplete()
                    _userSession.postValue(null)
                    _navigateToGuestAfterCall.postValue(Event(Unit))
                }
                is Either.Error -> {
                    setLogoutErrorEvent(logoutResponse.exception)
                }
            }
        }
    }

    /**
     * Restores the AppAuth AuthState from the JSON stored under the "ssoAuthState" key. A missing
     * or blank value leaves ssoAuthState unchanged. AuthState.jsonDeserialize throws JSONException
     * for malformed JSON.
     */
    fun loadSSOAuthState() {
        val authStateJSON = sharedPreferences.getString("ssoAuthState", "")
        if (authStateJSON != null && authStateJSON.isNotBlank()) {
            _ssoAuthState.postValue(AuthState.jsonDeserialize(authStateJSON))
        } else {
            Timber.d("No SSO Authstate in Shared Preferences abort")
        }
    }



    fun loginAsGuest(coroutineScope: CoroutineScope) {
        // Because of the &&, the company is validated only after the name passes. The launched
        // coroutine needs sessionManager.currentInvitationToken, which checkInvitationCallStatus
        // sets.
        if (guestUserLoginValidation() && guestCompanyLoginValidation()) {
            coroutineScope.launch(Dispatchers.IO) {
                val invitationToken = sessionManager.currentInvitationToken!!
                val result = loginAsGuestUseCase(
                        invitationToken,
                        guestName.value!!,
                        guestCompany.value,
                        preFillGuestUserLogin.value ?: false
                )
                when (result) {
                    is Either.Success -> {
                        onGuestLogin(result.data)
                    }
                    is Either.Error -> {
                        // A finished call and a waiting room that is not open yet each get their
                        // own event with the exception's message; every other error becomes a
                        // general login error.
                        when (result.exception) {
                            is ShareException.CallAlreadyFinishedException -> {
                                _invitationCallAlreadyFinished.postValue(Event(result.exception.message))
                            }
                            is ShareException.WaitingRoomNotOpenException -> {
                                _waitingRoomNotOpen.postValue(Event(result.exception.message))
                            }
                            else -> setLoginErrorEvent(result.exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses setValue rather than postValue, so loginAsGuest's validation sees the new values at
     * once. That means this method must be called on the main thread.
     */
    fun joinAsGuest(name: String, company: String, remember: Boolean) {
        guestName.value = name
        guestCompany.value = company
        _preFillGuestUserLogin.value = remember
        loginAsGuest(viewModelScope)
    }

    fun loginManually(coroutineScope: CoroutineScope) {
        // Platform is required here, unlike loginWithAccount. The ready flag stays false until
        // startLogin finishes handling the result.
        if (normalLoginValidation() && isReadyToLogin) {
            isReadyToLogin = false
            startLogin(coroutineScope, username.value!!, password.value!!, platform.value!!)
        }
    }

    fun loginWithAccount(coroutineScope: CoroutineScope) {
        // Passes a null platform and does not run the field validation or the isReadyToLogin
        // guard.
        startLogin(coroutineScope, username.value!!, password.value!!, null)
    }

    fun loginWithQRCode(coroutineScope: CoroutineScope, loginInfo: ShareBarcodeResult.LoginInfo) {
        // Credentials come from a scanned code, not from the form fields.
        startLogin(coroutineScope, loginInfo.username, loginInfo.password, loginInfo.platform)
    }

    fun logout(coroutineScope: CoroutineScope) {
        // On success this posts logoutSuccessEvent and clears the session through
        // setLogoutSuccessEvent; on failure the session is left as it was.
        coroutineScope.launch(Dispatchers.IO) {
            unregisterPushNotificationsUseCase()
            when(val logoutResponse = logoutUseCase()) {
                is Either.Success -> {
                    onLogoutComplete()
                    setLogoutSuccessEvent()
                }
                is Either.Error -> {
                    setLogoutErrorEvent(logoutResponse.exception)
                }
            }
        }
    }

    fun navigateToAbout() {
        _navigateToAbout.postValue(Event(Unit))
    }

    fun navigateToLegalNotice() {
        _navigateToAbout.postValue(Event(Unit))
    }

    fun navigateToLoginEmail() {
        _navigateToLoginEmail.postValue(Event(Unit))
    }


    fun navigateToLoginManually() {
        _navigateToLoginManually.postValue(Event(Unit))
    }

    fun navigateToLoginScanner() {
        _navigateToLoginScanner.postValue(Event(Unit))
    }


    fun navigateToLoginWorkspace() {
        _navigateToLoginWorkspace.postValue(Event(Unit))
    }

    fun onBackToLoginClicked() {
        _backToLoginClickEvent.postValue(Event(Unit))
    }

    fun onConnectToWifiClicked() {
        _connectToWifiClickedEvent.postValue(Event(Unit))
    }

    /**
     * Shared end point for password, QR, auth-token and restored-session logins. The user type
     * must be non-null because of !!.
     */
    fun onLoginSuccess(self: SelfEntity) {
        _userSession.postValue(self)
        sessionManager.selfEntity = self
        // The null event is posted before the real one. Since both go through postValue, if the
        // main thread has not run between the two posts, only the second one is delivered.
        _loginSuccessEvent.postValue(Event(null) as Event<UserEntity.UserType>)
        _loginSuccessEvent.postValue(Event(self.userType!!))
        val guestEnabled: Boolean? = sessionManager.staticSettings?.guestEnabled
        // Guest access stays enabled unless the static settings explicitly disable it
        _isGuestEnabled.postValue(guestEnabled ?: true)
        // Clears the password field, so it is not kept after a login.
        resetPassword()
        setIsLoading(false)
    }

    fun openContactUsBrowser() {
        _openContactUsBrowser.postValue(Event(Unit))
    }

    /**
     * Runs only while guestName is null or empty. A failed read clears the company field.
     */
    fun requestCachedGuestCompany(coroutineScope: CoroutineScope) {
        if(guestName.value.isNullOrEmpty()) {
            coroutineScope.launch(Dispatchers.IO) {
                val result = getGuestCompanyUseCase()
                if (result is Either.Success) {
                    guestCompany.postValue(result.data)
                } else if (result is Either.Error) {
                    guestCompany.postValue(null)
                }
            }
        }
    }

    fun requestCachedGuestUsername(coroutineScope: CoroutineScope) {
        // A failed read clears the name field.
        if(guestName.value.isNullOrEmpty()) {
            coroutineScope.launch(Dispatchers.IO) {
                val result = getGuestUsernameUseCase()
                if (result is Either.Success) {
                    guestName.postValue(result.data)
                } else if (result is Either.Error) {
                    guestName.postValue(null)
                }
            }
        }
    }

    fun requestCachedPlatform(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // A failed read clears the platform through resetPlatform.
            when(val getPlatformResult = getPlatformUseCase()) {
                is Either.Success -> setPlatform(getPlatformResult.data)
                is Either.Error -> resetPlatform()
            }
        }
    }

    /**
     * Loads the cached "remember guest" flag and, if it is set, the cached guest name and company.
     */
    fun requestCachedRememberGuestValue(coroutineScope: CoroutineScope = viewModelScope) {
        // The cached name and company are requested on the same scope, only after the remember
        // flag has been read as true.
        coroutineScope.launch(Dispatchers.IO) {
            when (val remember = getRememberGuestUserUseCase()) {
                is Either.Success -> {
                    _preFillGuestUserLogin.postValue(remember.data)
                    if (remember.data) {
                        requestCachedGuestUsername(coroutineScope)
                        requestCachedGuestCompany(coroutineScope)
                    }
                }
                is Either.Error -> _preFillGuestUserLogin.postValue(false)
            }
        }
    }

    fun requestCachedUsername(coroutineScope: CoroutineScope) {
        // A failed read leaves the username field null.
        coroutineScope.launch(Dispatchers.IO) {
            when(val getUsernameResult = getUsernameUseCase()) {
                is Either.Success -> username.postValue(getUsernameResult.data)
                is Either.Error -> username.postValue(null)
            }
        }
    }

    fun resetLoginErrorEvent() {
        // Clears by posting an Event that wraps null, so observers must tolerate null content.
        _loginErrorEvent.postValue(Event(null) as Event<String>)
    }

    fun resetLoginSuccessEvent() {
        _loginSuccessEvent.postValue(Event(null) as Event<UserEntity.UserType>)
    }

    fun resetLogoutSuccessEvent() {
        _logoutSuccessEvent.postValue(Event(null) as Event<Unit>)
    }

    fun resetPassword() {
        password.postValue(null)
    }

    fun resetValidationCheckForGuestName() {
        _isGuestNameValid.postValue(true)
    }

    fun resetValidationCheckForPassword() {
        _isPasswordValid.postValue(true)
    }

    fun resetValidationCheckForPlatform() {
        _isPlatformValid.postValue(true)
    }

    fun resetValidationCheckForUsername() {
        _isUsernameValid.postValue(true)
    }

    fun setCompanyMandatory(mandatory: Boolean) {
        _companyMandatory.postValue(mandatory)
    }

    fun setDeviceType(deviceType: DeviceType) {
        sessionManager.deviceType = deviceType
    }

    /**
     * Waits until the waiting room opens, then navigates there. Runs on the lifecycle scope's
     * default dispatcher, so leaving the screen cancels the wait.
     */
    fun setLandingPageTimer(
            lifecycleScope: LifecycleCoroutineScope,
            invitationCallStatusResponseInfo: InvitationCallStatusResponse
    ) {
        lifecycleScope.launch {
            when (val result = getStaticSettingsFromAPIUseCase()) {
                is Either.Success -> {
                    val minutesBeforeWaitingRoomOpens: Int = result.data.minutesBeforeWaitingRoomOpens
                    // Milliseconds to wait = (scheduledStart - minutesBeforeWaitingRoomOpens) -
                    // now. Example: a start at 10:30 with 15 minutes, at 10:00, gives 900000 ms. A
                    // non-positive result makes delay return immediately, and a null
                    // scheduledStart makes the !! throw.
                    val timeToWait = invitationCallStatusResponseInfo.scheduledStart
                            ?.minusMinutes(minutesBeforeWaitingRoomOpens.toLong())
                            ?.toInstant()
                            ?.toEpochMilli()
                            ?.minus(ZonedDateTime.now().toInstant().toEpochMilli())
                    delay(timeToWait!!)
                    _navigateToGuestWaitingRoom.postValue(Event(invitationCallStatusResponseInfo))
                }
                is Either.Error -> {
                    onLoginError(result.exception)
                }
            }
        }
    }

    fun setLoggedIn(value: Boolean) {
    }

    fun setLoginType(loginType: LoginType) {
        _loginType.postValue(loginType)
    }

    fun setNoInternet(value: Boolean) {

        _noInternet.postValue(value)

    }

    fun setPlatform(newValue: String?) {
        platform.postValue(newValue)
    }

    fun setSelfPermissions(self: SelfEntity) {
        sessionManager.setSelf(self)
    }

    fun setSsoAuthRequest(request: AuthorizationRequest) {
        _authRequest.postValue(request)
    }

    /**
     * The getter returns the last applied value, so a value just set may not be visible until the
     * posted update runs.
     */
    var workflowAfterLogin: Int?
        get() = _navigateToWorkflowAfterLogin.value
        set(workflowId) {
        _navigateToWorkflowAfterLogin.postValue(workflowId)
    }

    fun setWrongCredentials(wrong: Boolean) {
        _wrongCredentials.postValue(wrong)
    }

    /**
     * Does nothing when the staging platform string is empty. Every fifth tap toggles staging:
     * entering saves the current platform and switches to staging, and leaving restores the saved
     * one. Example: taps 1 to 4 do nothing, tap 5 enters staging, and tap 10 leaves it. The !! on
     * isStagingMode holds because it starts as false.
     */
    fun stagingClicked() {
        val stagingPlatformName = getString(R.string.wl_platform_staging)
        if (stagingPlatformName.isNotEmpty()) {
            stagingClickCount ++
            if (stagingClickCount % 5 == 0) {
                if (isStagingMode.value!!) {
                    platform.postValue(tmpPlatformForStaging)
                } else {
                    tmpPlatformForStaging = platform.value ?: ""
                    platform.postValue(getString(R.string.wl_platform_staging))
                }
                _isStagingMode.postValue(!isStagingMode.value!!)
            }
        }
    }

    fun startLoginWithAuthToken(coroutineScope: CoroutineScope, token: String, platform: String) {
        // Unlike startLogin, this neither registers push notifications nor touches
        // wrongCredentials, and errors go through onLoginError.
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = loginWithAuthTokenUseCase(token, platform)) {
                is Either.Success -> {
                    onLoginSuccess(result.data)
                }
                is Either.Error -> {
                    onLoginError(result.exception)
                }
            }
        }
    }

    fun updateInvitationCallInfo(invitationCallStatusResponseInfo: InvitationCallStatusResponse) {
        _invitationCallInfo.postValue(invitationCallStatusResponseInfo)
    }

    /**
     * Same as the no-argument overload, but it caches the given values instead of the form fields.
     * When both calls succeed, the fields are set to what the use cases return.
     */
    fun cacheGuestNameAndCompany(name: String?, company: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            if(_preFillGuestUserLogin.value == true) {
                val usernameResult = cacheGuestUsernameUseCase(name)
                val companyNameResult = cacheGuestCompanyUseCase(company)
                if(usernameResult is Either.Success && companyNameResult is Either.Success) {
                    guestName.postValue(usernameResult.data)
                    guestCompany.postValue(companyNameResult.data)
                }

            }
        }
    }

}

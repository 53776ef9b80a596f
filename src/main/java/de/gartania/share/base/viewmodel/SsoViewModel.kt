/*
 * Drives an OpenID Connect single sign-on flow with AppAuth. It builds the auth state from a
 * chosen identity provider link and checks the redirect that comes back from the browser. It then
 * exchanges the authorization code for tokens and logs into the backend with the access token, and
 * on logout it ends the provider session. The shared SsoAuthstate object holds the auth state that
 * each step reads and updates, and authRequest must be assigned before the redirect arrives.
 * Results reach observers only through LiveData set with postValue, so IO coroutines and AppAuth
 * callbacks may publish them, and errors travel as one-shot Event strings.
 */
package de.gartania.share.base.viewmodel

import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.JWTSigningResolver
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.ProviderEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.SsoConfigurationEnitiy
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WebfingerEntity
import de.gartania.share.base.usecases.CreateSsoAuthStateUsecase
import de.gartania.share.base.usecases.GetSsoConfigurationFromAPIUseCase
import de.gartania.share.base.usecases.LoginWithSsoTokenUseCase
import de.gartania.share.base.usecases.RevokeSsoTokenAPIUseCase
import de.gartania.share.base.usecases.UnregisterPushNotificationsUseCase
import de.gartania.share.base.usecases.auth.GetIdentityProviderFromAPIUseCase
import de.gartania.share.base.usecases.auth.GetPlatformUseCase
import de.gartania.share.base.usecases.auth.LogoutUseCase
import de.gartania.share.base.utility.SsoAuthstate
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SsoViewModel : ViewModel(), KoinComponent {

    /**
     * Must be assigned before handleSSOIntent runs. That method uses it both to build the response
     * and to compare the state parameter, and an unassigned lateinit throws there.
     */
    lateinit var authRequest: AuthorizationRequest

    val sharedPreferences: SharedPreferences by inject()
    val unregisterPushNotificationsUseCase: UnregisterPushNotificationsUseCase by inject()
    val logoutUseCase: LogoutUseCase by inject()
    val getPlatformUseCase: GetPlatformUseCase by inject()

    private val _userSession = MutableLiveData<SelfEntity?>()
    val userSession: LiveData<SelfEntity?> = _userSession
    val sessionManager: SessionManager by inject()
    private val _loginSuccessEvent = MutableLiveData<Event<UserEntity.UserType>>()
    val loginSuccessEvent: LiveData<Event<UserEntity.UserType>> = _loginSuccessEvent

    val loginWithSsoTokenUseCase: LoginWithSsoTokenUseCase by inject()
    val getIdentityProviderFromAPIUseCase: GetIdentityProviderFromAPIUseCase by inject()
    val revokeSsoTokenAPIUseCase: RevokeSsoTokenAPIUseCase by inject()
    val getSsoConfigurationFromAPIUseCase: GetSsoConfigurationFromAPIUseCase by inject()
    val webSocketViewModel: WebSocketViewModel by inject()
    val authViewModel: AuthViewModel by inject()

    private val authService: AuthorizationService by inject()
    val createSsoAuthStateUsecase: CreateSsoAuthStateUsecase by inject()

    private val _identityProvider = MutableLiveData<ProviderEntity>()
    val identityProvider: LiveData<ProviderEntity> = _identityProvider
    private val _ssoConfiguration = MutableLiveData<SsoConfigurationEnitiy>()
    val ssoConfiguration: LiveData<SsoConfigurationEnitiy> = _ssoConfiguration
    /**
     * The three token holders start as empty strings and get the values of the last successful
     * token response.
     */
    private val _accesToken = MutableLiveData("")
    val accessToken: LiveData<String> = _accesToken
    private val _refreshToken = MutableLiveData("")
    val refreshToken: LiveData<String> = _refreshToken
    private val _idToken = MutableLiveData("")
    val idToken: LiveData<String> = _idToken

    private val _onErrorDialogMessage = MutableLiveData<Pair<String, String>>()
    val onErrorDialogMessage: LiveData<Pair<String, String>> = _onErrorDialogMessage

    private val _onErrorMessage = MutableLiveData<Event<String>>()
    val onErrorMessage: LiveData<Event<String>> = _onErrorMessage

    private val _ssoEvent = MutableLiveData<Event<SsoEvent>>()
    val ssoEvent: LiveData<Event<SsoEvent>> = _ssoEvent

    /**
     * Reads one claim from the stored ID token. The value is captured from inside the signing-key
     * resolver callback, so a claim seen before parsing fails is still returned. It returns null
     * when there is no token, no such claim, or the parser throws before the callback runs.
     */
    private fun getIdTokkenClaim(claim: String): String? {
        val authstate: SsoAuthstate = SsoAuthstate
        val idToken = authstate.state?.idToken
        var claimResult: String? = null
        try {
            Jwts.parserBuilder().setSigningKeyResolver(JWTSigningResolver { _, claims ->
                claimResult = claims?.get(claim)?.toString()
                true
            }).build().parseClaimsJws(idToken)
        } catch (e: Exception) {
            // the claim is read inside the resolver; parsing errors are ignored
        }

        return claimResult
    }

    fun createSSOAuthState(
        idp: WebfingerEntity.Link,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Inside the callback, the auth state is stored before AUTHSTATE_CREATED is posted, so
            // observers reacting to the event can already read SsoAuthstate.state.
            val state = createSsoAuthStateUsecase.invoke(idp) { config, authstate ->
                _ssoConfiguration.postValue(config)
                SsoAuthstate.state = authstate
                _ssoEvent.postValue(Event(SsoEvent.AUTHSTATE_CREATED))
            }

            if (state is Either.Success) {
                Timber.d("AuthState Successfully created")
            } else if (state is Either.Error) {
                Timber.d(state.exception)
                _onErrorMessage.postValue(Event(state.exception.toString()))
            }
        }
    }

    /**
     * Does nothing unless the auth state has a service configuration and the ID token carries a
     * login_hint claim. That claim is forwarded to the provider as the logout_hint parameter.
     */
    fun endSession(
        successIntent: PendingIntent,
        cancelIntent: PendingIntent,
        _authService: AuthorizationService,
    ) {
        val logout_hint: String? = getIdTokkenClaim("login_hint")
        val authstate: SsoAuthstate = SsoAuthstate
        if (authstate.state?.authorizationServiceConfiguration != null && logout_hint != null) {
            val endSessionRequest =
                EndSessionRequest.Builder(authstate.state?.authorizationServiceConfiguration!!)
                    .setIdTokenHint(authstate.state?.idToken)
                    .setAdditionalParameters(mapOf("logout_hint" to logout_hint))
                    .build()

            // The request is built from the ID token first, and only then is the shared state
            // removed, so the token hint is read before it is cleared.
            _authService.performEndSessionRequest(endSessionRequest, successIntent, cancelIntent)
            authstate.remove()
        }
    }

    fun exchangeAuthToken(
        authService: AuthorizationService,
        response: AuthorizationResponse,
    ) {
        // The callback updates the shared auth state with either outcome before anything else. A
        // non-null token response means success here, and a null response means authException
        // describes the failure.
        authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, authException ->
            val authstate = SsoAuthstate
            authstate.update(tokenResponse, authException)
            if (tokenResponse != null) {
                // The backend login runs in its own IO coroutine. The three token LiveData values
                // below are posted right away, without waiting for this login to finish or
                // succeed.
                viewModelScope.launch(Dispatchers.IO) {
                    val result =
                        loginWithSsoTokenUseCase.invoke(
                            authToken = tokenResponse.accessToken!!,
                            platform = authViewModel.fullURL,
                        )
                    if (result is Either.Success) {
                        val userSession = result.data
                        Timber.d("SSO Login Success")
                        _ssoEvent.postValue(Event(SsoEvent.LOGIN_SUCCESS))
                        _userSession.postValue(userSession)
                        // On success the session is published locally and also handed to
                        // AuthViewModel, which performs the shared post-login handling.
                        authViewModel.onLoginSuccess(userSession)
                    } else if (result is Either.Error) {
                        _onErrorMessage.postValue(Event(result.exception.toString()))
                        Timber.d("SSO Login Failed")
                    }
                }
                _accesToken.postValue(tokenResponse.accessToken)
                _refreshToken.postValue(tokenResponse.refreshToken)
                _idToken.postValue(tokenResponse.idToken)
            } else {
                Timber.d(authException)
                _onErrorMessage.postValue(Event(authException.toString()))
            }
        }
    }

    /**
     * postValue lets callers on any thread set the dialog title and message pair.
     */
    fun seErrorDialogMessage(title: String, message: String) {
        _onErrorDialogMessage.postValue(Pair(title, message))
    }

    fun setErrorMessage(errorMessage: String) {
        _onErrorMessage.postValue(Event(errorMessage))
    }

    /**
     * Handles the browser redirect. An error carried in the intent wins first. Next, a response
     * whose state parameter differs from the one in authRequest is rejected. Only a matching,
     * error-free response updates the auth state and starts the code exchange.
     */
    fun handleSSOIntent(
        authService: AuthorizationService,
        intent: Intent,
    ) {
        try {
            // A missing data string is parsed as an empty URI. Any exception from building the
            // response is caught below and posted as a full stack trace.
            val response =
                AuthorizationResponse.Builder(authRequest)
                    .fromUri(Uri.parse(intent.dataString ?: ""))
                    .build()
            val error = AuthorizationException.fromIntent(intent)
            if (error != null) {
                _onErrorMessage.postValue(Event(error.errorDescription ?: ""))
            } else if (response.state != authRequest.state) {
                _onErrorMessage.postValue(Event("Authorization state does not match"))
            } else {
                SsoAuthstate.update(response, error)
                exchangeAuthToken(authService, response)
            }
        } catch (exception: Exception) {
            _onErrorMessage.postValue(Event(exception.stackTraceToString()))
        }
    }

    /**
     * Runs in the caller's scope on the IO dispatcher. Push registration is dropped before the
     * backend logout, and the provider session is ended only after that logout succeeds and only
     * when static settings report SSO enabled.
     */
    fun logout(
        coroutineScope: CoroutineScope,
        successIntent: PendingIntent,
        cancelIntent: PendingIntent,
        authService: AuthorizationService,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            unregisterPushNotificationsUseCase.invoke()
            val result = logoutUseCase.invoke()
            if (result is Either.Success) {
                Timber.d("Sso Logout Successfull")
                webSocketViewModel.logout()
                if (sessionManager.staticSettings?.ssoEnabled == true) {
                    endSession(successIntent, cancelIntent, authService)
                }
            } else if (result is Either.Error) {
                Timber.d("Sso Logout Failed")
            }
        }
    }

    /**
     * Checks an ID token inside the signing-key resolver callback. Each failed check logs its
     * reason and clears result without returning early, so one token can log several failures.
     * Null header or claims give false directly.
     */
    fun verifyJWT(
        response: AuthorizationResponse,
        jwt: String?,
    ) {
        try {
            Jwts.parserBuilder().setSigningKeyResolver(JWTSigningResolver { header, claims ->
                var result = true
                if (header != null && claims != null) {
                    val n = response.request.nonce
                    if (n != claims["nonce"]) {
                        Timber.d( "verifyJWT -> \"nonce\" claim does not match")
                        result = false
                    }
                    // The audience is checked against the client_id of the observed identity
                    // provider only when one has been loaded. The audience check further down
                    // compares against the request's own client id.
                    if (identityProvider.value != null && (identityProvider.value as ProviderEntity?)?.client_id != claims["aud"]) {
                        Timber.d("verifyJWT -> \"aud\" claim does not match ClientId")
                        result = false
                    }
                    if ((header["kid"] ?: "").toString().isBlank()) {
                        Timber.d("verifyJWT -> \"kid\" is blank")
                        result = false
                    }
                    // The expected issuer comes from the discovery document attached to the
                    // request's service configuration.
                    val jwtIss = response.request.configuration.discoveryDoc?.docJson?.get("issuer")
                    if (jwtIss != claims["iss"]) {
                        Timber.d("verifyJWT -> \"issuer\" claim does not match")
                        result = false
                    }
                    // exp is in seconds, so the current time is divided by 1000 before comparing.
                    // For example, exp 5000 against a current time of 5000 seconds counts as
                    // expired, because the comparison uses <=.
                    if (claims["exp"] as Int <= System.currentTimeMillis() / 1000) {
                        Timber.d("verifyJWT -> token has expired")
                        Timber.d("${claims["exp"]} -> ${System.currentTimeMillis() / 1000}")
                        result = false
                    }
                    if (response.request.clientId != claims["aud"]) {
                        Timber.d("verifyJWT -> \"aud\" claim does not match")
                        result = false
                    }
                    // The header's alg must equal one entry of the provider's
                    // id_token_signing_alg_values_supported list, and the loop marks a match when
                    // any entry is equal.
                    val algSupported = response.request.configuration.discoveryDoc?.docJson?.get("id_token_signing_alg_values_supported") as JSONArray
                    var resultAlg = false
                    for (i in 0 until algSupported.length()) {
                        if (algSupported[i] == header["alg"]) {
                            resultAlg = true
                        }
                    }
                    if (!resultAlg) {
                        Timber.d("verifyJWT -> \"alg\" claim is not supported")
                        result = false
                    }
                } else {
                    result = false
                }
                result
            }).build().parseClaimsJws(jwt)
        } catch (e: JwtException) {
            Timber.e(e)
            _onErrorMessage.postValue(Event(e.toString()))
        }
    }

    /**
     * One-shot signals wrapped in Event on ssoEvent. In this class, AUTHSTATE_CREATED is posted
     * after the auth state is stored and LOGIN_SUCCESS after the backend login succeeds.
     */
    enum class SsoEvent {
        AUTHSTATE_CREATED,
        LOGIN_SUCCESS,
        LOADED_AUTHSTATE
    }
}

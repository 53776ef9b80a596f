/*
 * Runs a login as a chain of suspend steps, each returning Either<SelfEntity>, where a step calls
 * the next only on Success, so the first Error ends the chain and is handed back to the caller.
 * When a platform is given, the chain first switches platform and checks backend support. Both
 * paths then load static settings, check login permission, authenticate with username and
 * password, install the token header and fetch the self record. It ends by caching, saving and
 * starting the websocket login. invoke stores its three arguments in fields that later steps read,
 * so they are set before startLogin runs.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.NoPermissionToUseBaiduException
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareException
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.ChangeAuthenticationTypeUseCase
import de.gartania.share.base.usecases.CheckBackendSupportGuestUseCase
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase
import de.gartania.share.base.usecases.SaveSelfToDBUseCase
import de.gartania.share.base.utility.getBoolean
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * User enters username, password and server
 * when they click login:
 * change platform & auth with API
 * save auth token & self in cache
 * log user in
 */
class LoginUseCase : KoinComponent {

    /**
     * Assigned only in invoke; reading these lateinit fields before invoke has run throws.
     */
    private lateinit var username: String
    private lateinit var password: String
    /**
     * Null keeps the current platform: no platform change, no backend check, and nothing is cached
     * for the platform.
     */
    private var platform: String? = null

    private val authApiUseCase by inject<AuthApiUseCase>()
    private val changePlatformUseCase by inject<ChangePlatformUseCase>()
    private val getStaticSettingsFromAPIUseCase by inject<GetStaticSettingsFromAPIUseCase>()
    private val addAuthTokenHeaderUseCase by inject<AddAuthTokenHeaderUseCase>()
    private val getSelfFromAPIUseCase by inject<GetSelfFromAPIUseCase>()
    private val cacheUserNameUseCase by inject<CacheUsernameUseCase>()
    private val cachePlatformUseCase by inject<CachePlatformUseCase>()
    private val saveSelfToDBUseCase by inject<SaveSelfToDBUseCase>()
    private val checkBackendSupportGuestUseCase by inject<CheckBackendSupportGuestUseCase>()
    private val sessionManager by inject<SessionManager>()
    private val webSocketViewModel by inject<WebSocketViewModel>()
    private val checkLoginPermissionUseCase by inject<CheckLoginPermissionUseCase>()
    private val changeAuthenticationTypeUseCase by inject<ChangeAuthenticationTypeUseCase>()

    /**
     * An auth failure is returned unchanged; on success only the token from the response is passed
     * on.
     */
    private suspend fun authUserInApi(): Either<SelfEntity> {
        return when (val authTokenResponse = authApiUseCase(username, password)) {
            is Either.Success -> {
                val authToken = authTokenResponse.data.token
                addAuthToken(authToken)
            }
            is Either.Error -> authTokenResponse
        }
    }

    /**
     * A header failure returns before the authentication type is switched to NORMAL; the result of
     * that switch is not checked.
     */
    private suspend fun addAuthToken(authToken: String): Either<SelfEntity> {
        when (val either = addAuthTokenHeaderUseCase(authToken)) {
            is Either.Success -> changeAuthenticationTypeUseCase(AuthViewModel.AuthType.NORMAL)
            is Either.Error -> return either
        }

        // With Auth Token we can get the self info
        return getSelfInfo(authToken)
    }

    private suspend fun getSelfInfo(authToken: String): Either<SelfEntity> {
        return when (val selfResponse = getSelfFromAPIUseCase()) {
            is Either.Success -> {
                val self = selfResponse.data
                onSelfLoaded(self, authToken)
            }
            is Either.Error -> selfResponse
        }
    }

    /**
     * The settings are stored in sessionManager first and then read back, so isBaiduEnabled is
     * null if the settings carry no value.
     */
    private suspend fun getPlatformStaticSettings(): Either<SelfEntity> {
        return when (val staticSettingsResponse = getStaticSettingsFromAPIUseCase()) {
            is Either.Success -> {
                sessionManager.staticSettings = staticSettingsResponse.data
                val isBaiduEnabled = sessionManager.staticSettings?.isBaiduEnabled
                checkIfWeAreAllowedToLogin(isBaiduEnabled)
            }
            is Either.Error -> staticSettingsResponse
        }
    }

    /**
     * Example: platform "x" runs changePlatform, then checkBackendVersion, then
     * getPlatformStaticSettings; platform null goes straight to getPlatformStaticSettings.
     */
    private suspend fun startLogin(): Either<SelfEntity> {
        return if (platform != null) {
            changePlatform()
        } else {
            getPlatformStaticSettings()
        }
    }

    private suspend fun changePlatform(): Either<SelfEntity> {
        // startLogin calls this only when platform is non-null, so the assertion holds on that
        // path.
        return when (val changePlatformResponse = changePlatformUseCase(platform!!)) {
            is Either.Success -> checkBackendVersion()
            is Either.Error -> changePlatformResponse
        }
    }

    /**
     * Both a false answer and an Error from the permission check become
     * NoPermissionToUseBaiduException with the same message, so the underlying error is dropped.
     */
    private suspend fun checkIfWeAreAllowedToLogin(isBaiduEnabled: Boolean?): Either<SelfEntity> {
        return when (val loginAllowedResponse = checkLoginPermissionUseCase(isBaiduEnabled)) {
            is Either.Success -> {
                if (loginAllowedResponse.data) {
                    authUserInApi()
                } else {
                    Either.Error(
                        NoPermissionToUseBaiduException(
                            getString(
                                R.string.exception_missing_baidu_permission
                            )
                        )
                    )
                }
            }
            is Either.Error -> Either.Error(
                NoPermissionToUseBaiduException(
                    getString(
                        R.string.exception_missing_baidu_permission
                    )
                )
            )
        }
    }

    private suspend fun checkBackendVersion(): Either<SelfEntity> {
        // Baidu support comes from a bundled resource flag here, not from the server settings, and
        // the platform is read from sessionManager.deviceType; the local platform shadows the
        // field.
        val isBaiduEnabled = getBoolean(R.bool.isBaiduEnabled)
        val platform = sessionManager.deviceType
        return when (val backendSupportedResponse = checkBackendSupportGuestUseCase(
            isBaiduEnabled,
            platform
        )) {
            is Either.Success -> {
                // A false answer becomes BackendNotSupportedException, while an Error from the
                // check is passed through as is.
                if (backendSupportedResponse.data) {
                    getPlatformStaticSettings()
                } else {
                    Either.Error(ShareException.BackendNotSupportedException())
                }
            }
            is Either.Error -> backendSupportedResponse
        }
    }

    /**
     * Always returns Success; token and platform are written onto self before it is saved and
     * handed to the websocket, so both receive them.
     */
    private fun onSelfLoaded(self: SelfEntity, authToken: String): Either<SelfEntity> {
        self.authToken = authToken
        self.platform = platform
        cacheUserNameUseCase(self.username)
        if (platform != null) cachePlatformUseCase(platform!!)
        saveSelfToDBUseCase(self)
        webSocketViewModel.login(self)
        return Either.Success(self)
    }

    /**
     * Sets username, password and platform on each call, then starts the chain; the result is the
     * first Error met or the saved self.
     */
    suspend operator fun invoke(
        username: String,
        password: String,
        platform: String?
    ): Either<SelfEntity> {
        this.username = username
        this.password = password
        this.platform = platform
        return startLogin()
    }
}

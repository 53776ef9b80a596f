/*
 * Logs a user in with an SSO token for a given platform and returns the resulting self entity
 * wrapped in Either. Steps run in a fixed chain: end any stored session, change the platform, load
 * static settings into the session manager, check login permission, switch to SSO authentication,
 * then fetch the self from the API and cache, store and connect it. Each step either calls the
 * next one or returns its Error at once, so a failure stops the chain. The token and platform of
 * the call sit in fields that later steps read.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.NoPermissionToUseBaiduException
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.auth.AddAuthTokenHeaderUseCase
import de.gartania.share.base.usecases.auth.CachePlatformUseCase
import de.gartania.share.base.usecases.auth.CacheUsernameUseCase
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import de.gartania.share.base.usecases.auth.CheckLoginPermissionUseCase
import de.gartania.share.base.usecases.auth.GetSelfFromAPIUseCase
import de.gartania.share.base.usecases.auth.LogoutUseCase
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The token and platform are kept in lateinit fields instead of being passed along, so every
 * private step depends on invoke having assigned them first.
 */
class LoginWithSsoTokenUseCase : KoinComponent {

    private lateinit var authToken: String
    private lateinit var platform: String

    private val changePlatformUseCase: ChangePlatformUseCase by inject()
    private val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()
    private val addAuthTokenHeaderUseCase: AddAuthTokenHeaderUseCase by inject()
    private val getSelfFromAPIUseCase: GetSelfFromAPIUseCase by inject()
    private val getSelfFromDBUseCase: GetSelfFromDBUseCase by inject()
    private val cacheUserNameUseCase: CacheUsernameUseCase by inject()
    private val cachePlatformUseCase: CachePlatformUseCase by inject()
    private val saveSelfToDBUseCase: SaveSelfToDBUseCase by inject()
    private val sessionManager: SessionManager by inject()
    private val webSocketViewModel: WebSocketViewModel by inject()
    private val logoutUseCase: LogoutUseCase by inject()
    private val checkLoginPermissionUseCase: CheckLoginPermissionUseCase by inject()
    private val unregisterPushNotificationsUseCase: UnregisterPushNotificationsUseCase by inject()
    private val changeAuthenticationTypeUseCase: ChangeAuthenticationTypeUseCase by inject()

    suspend operator fun invoke(
        authToken: String,
        platform: String
    ): Either<SelfEntity> {
        // Both fields must be set before the chain starts, because reading an unassigned lateinit
        // field throws.
        this.authToken = authToken
        this.platform = platform
        return checkCurrentSession()
    }

    private suspend fun addAuthToken(): Either<SelfEntity> {
        // The authentication type switches to SSO only after permission is granted, and before the
        // self is requested from the API.
        changeAuthenticationTypeUseCase(AuthViewModel.AuthType.SSO)
        return getSelfInfo(authToken)
    }

    // an existing session is logged out before the new login starts
    private suspend fun checkCurrentSession(): Either<SelfEntity> {
        // A stored self counts as an active session; an Error from the database read is treated as
        // having no session, and login starts directly.
        return when (val selfDBResult = getSelfFromDBUseCase()) {
            is Either.Success -> {
                // Push notifications are unregistered before logout is tried, so they stay
                // unregistered even when logout then fails and its Error is returned without
                // starting login.
                unregisterPushNotificationsUseCase()
                when (val result = logoutUseCase()) {
                    is Either.Success -> {
                        // The web socket is closed only after the logout call succeeds.
                        webSocketViewModel.logout()
                        startLogin()
                    }
                    is Either.Error -> result
                }
            }
            is Either.Error -> startLogin()
        }
    }

    private suspend fun checkIfWeAreAllowedToLogin(isBaiduEnabled: Boolean?):
            Either<SelfEntity> {
        // A false result and a failed check both give the same NoPermissionToUseBaiduException
        // with the same localized message, so callers cannot tell a denial from an error.
        return when (val result = checkLoginPermissionUseCase(isBaiduEnabled)) {
            is Either.Success -> {
                if (result.data) {
                    addAuthToken()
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
            is Either.Error -> {
                Either.Error(
                    NoPermissionToUseBaiduException(
                        getString(
                            R.string.exception_missing_baidu_permission
                        )
                    )
                )
            }
        }
    }

    // first load static, than do further stuff
    private suspend fun getPlatformStaticSettings(): Either<SelfEntity> {
        return when (val platformResult = getStaticSettingsFromAPIUseCase()) {
            is Either.Success -> {
                sessionManager.staticSettings = platformResult.data
                // Reads the flag back from sessionManager instead of platformResult.data, so the
                // permission check sees whatever was stored there; a null flag is passed
                // on as null.
                checkIfWeAreAllowedToLogin(sessionManager.staticSettings?.isBaiduEnabled)
            }
            is Either.Error -> platformResult
        }
    }

    private suspend fun getSelfInfo(authToken: String): Either<SelfEntity> {
        return when (val selfResult = getSelfFromAPIUseCase()) {
            is Either.Success -> {
                return onSelfLoaded(selfResult.data, authToken)
            }
            is Either.Error -> {
                selfResult
            }
        }
    }

    /**
     * The token and platform are written onto the entity from the API before caching and saving,
     * so the stored row carries them; the web socket login comes last and receives the completed
     * entity.
     */
    private fun onSelfLoaded(self: SelfEntity, authToken: String): Either<SelfEntity> {
        self.authToken = authToken
        self.platform = platform
        cacheUserNameUseCase(self.username)
        cachePlatformUseCase(platform)
        saveSelfToDBUseCase(self)
        webSocketViewModel.login(self)
        return Either.Success(self)
    }

    private suspend fun startLogin(): Either<SelfEntity> {
        // Static settings are loaded only after the platform change succeeds; a failed change
        // returns its Error unchanged.
        return when (val platformResult = changePlatformUseCase(platform)) {
            is Either.Success -> getPlatformStaticSettings()
            is Either.Error -> platformResult
        }
    }
}

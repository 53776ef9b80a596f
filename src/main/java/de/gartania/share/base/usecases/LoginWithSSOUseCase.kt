/*
 * Logs a user in with an SSO token by running a fixed chain of suspend steps, where each step
 * starts only after the previous one returns Either.Success. The chain switches to the given
 * platform, fetches its static settings, checks login permission, attaches the auth token header,
 * and then fetches the user's own entity from the API. The first Either.Error ends the chain and
 * goes back to the caller as is, except for a failed permission check, which becomes a
 * NoPermissionToUseBaiduException error. The public invoke stores the token and platform in fields
 * that the private steps read, so it must run before any of them.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.NoPermissionToUseBaiduException
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import de.gartania.share.base.usecases.auth.AddAuthTokenHeaderUseCase
import de.gartania.share.base.usecases.auth.CachePlatformUseCase
import de.gartania.share.base.usecases.auth.CacheUsernameUseCase
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import de.gartania.share.base.usecases.auth.CheckLoginPermissionUseCase
import de.gartania.share.base.usecases.auth.GetSelfFromAPIUseCase
import de.gartania.share.base.usecases.auth.LogoutUseCase
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.WebSocketViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginWithSSOUseCase : KoinComponent {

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

    /**
     * Both fields are set on every invoke call and overwritten by the next one, and reading either
     * before the first invoke throws UninitializedPropertyAccessException.
     */
    private lateinit var authToken: String
    private lateinit var platform: String

    private suspend fun startLogin(): Either<SelfEntity> {
        return when (val result = changePlatformUseCase.invoke(platform)) {
            is Either.Success -> {
                getPlatformStaticSettings()
            }
            is Either.Error -> {
                result
            }
        }
    }

    private suspend fun getPlatformStaticSettings(): Either<SelfEntity> {
        return when (val result = getStaticSettingsFromAPIUseCase.invoke()) {
            is Either.Success -> {
                // The cast throws a ClassCastException if the success payload is not a
                // StaticSettingsEntity, rather than producing an Either.Error. The settings are
                // stored on the session manager first, so the Baidu flag below is read from that
                // stored value.
                sessionManager.staticSettings = result.data as StaticSettingsEntity
                checkIfWeAreAllowedToLogin(
                    sessionManager.staticSettings?.isBaiduEnabled,
                )
            }
            is Either.Error -> {
                result
            }
        }
    }

    /**
     * isBaiduEnabled is null when the session manager holds no settings, and it is passed to the
     * permission check unchanged.
     */
    private suspend fun checkIfWeAreAllowedToLogin(isBaiduEnabled: Boolean?): Either<SelfEntity> {
        return when (val result = checkLoginPermissionUseCase.invoke(isBaiduEnabledAtServer = isBaiduEnabled)) {
            is Either.Success -> {
                // Only a literal true continues the login, while false and a null payload both end
                // it with the permission error.
                if (result.data == true) {
                    addAuthToken()
                } else {
                    Either.Error(
                        NoPermissionToUseBaiduException(
                            getString(R.string.exception_missing_baidu_permission),
                        ),
                    )
                }
            }
            is Either.Error -> {
                // Any error from the permission check is replaced by the permission exception, so
                // the caller gets that message and not the original cause.
                Either.Error(
                    NoPermissionToUseBaiduException(
                        getString(R.string.exception_missing_baidu_permission),
                    ),
                )
            }
        }
    }

    /**
     * Both branches hand back the API result unchanged, so a success here is the final result of
     * the whole login.
     */
    private suspend fun getSelfInfo(authToken: String): Either<SelfEntity> {
        return when (val selfResult = getSelfFromAPIUseCase.invoke()) {
            is Either.Success -> {
                println(selfResult)
                selfResult
            }
            is Either.Error -> {
                return selfResult
            }
        }
    }

    /**
     * The header step runs before the self request, and if it fails its error is returned without
     * calling the API.
     */
    private suspend fun addAuthToken(): Either<SelfEntity> {
        val result = addAuthTokenHeaderUseCase.invoke(authToken)
        return when (result) {
            is Either.Success -> getSelfInfo(authToken)
            is Either.Error -> {
                return result
            }
        }
    }

    /**
     * For example, if the platform switch succeeds but fetching the static settings fails, that
     * settings error is returned and no permission check, header or self request follows.
     */
    suspend operator fun invoke(authToken: String, platform: String): Either<SelfEntity> {
        this.authToken = authToken
        this.platform = platform
        return startLogin()
    }
}

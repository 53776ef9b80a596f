/*
 * Logs a guest in with an invitation token, first closing any locally stored session and then
 * checking the platform's static settings. invoke stores its arguments in fields and calls
 * checkCurrentSession, which, when a self user is found in the database, unregisters push
 * notifications, logs out and logs the web socket out before going on. The static settings are
 * then fetched and kept in the session manager, and their Baidu flag decides through the
 * permission check whether startLogin runs. startLogin authenticates the guest and may cache the
 * name and company. addAuthToken then sets the token header, saves the user and logs the web
 * socket in.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.NoPermissionToUseBaiduException
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase
import de.gartania.share.base.usecases.SaveSelfToDBUseCase
import de.gartania.share.base.usecases.UnregisterPushNotificationsUseCase
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.WebSocketViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginAsGuestUseCase : KoinComponent {

    /**
     * Set by invoke and read only by startLogin; because they are lateinit, reading them before
     * invoke has assigned them throws.
     */
    private lateinit var invitationToken: String
    private lateinit var name: String
    private var company: String? = null

    private var prefillGuestUserLogin: Boolean = false

    private val addAuthTokenHeaderUseCase: AddAuthTokenHeaderUseCase by inject()
    private val getSelfFromDBUseCase: GetSelfFromDBUseCase by inject()
    private val saveSelfToDBUseCase: SaveSelfToDBUseCase by inject()
    private val sessionManager: SessionManager by inject()
    private val webSocketViewModel: WebSocketViewModel by inject()
    private val logoutUseCase: LogoutUseCase by inject()

    private val cacheGuestUsernameUseCase: CacheGuestUsernameUseCase by inject()
    private val cacheGuestCompanyUseCase: CacheGuestCompanyUseCase by inject()

    private val authGuestUseCase: AuthGuestUseCase by inject()

    private val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()
    private val checkLoginPermissionUseCase: CheckLoginPermissionUseCase by inject()

    private val unregisterPushNotificationsUseCase: UnregisterPushNotificationsUseCase by inject()

    /**
     * The header is added first, and only on success is the token put on the user, the user saved
     * and the web socket logged in, so a header error leaves the user without the new token.
     */
    private fun addAuthToken(selfUser: SelfEntity, authToken: String): Either<SelfEntity> {
        return when (val result = addAuthTokenHeaderUseCase(authToken)) {
            is Either.Success -> {
                selfUser.authToken = authToken

                saveSelfToDBUseCase(selfUser)

                webSocketViewModel.login(selfUser, true)

                Either.Success(selfUser)
            }

            is Either.Error -> result
        }
    }

    private suspend fun checkCurrentSession(): Either<SelfEntity> {
        return when (val result = getSelfFromDBUseCase()) {
            is Either.Success -> {

                // The result of push unregistration is not checked, while a logout error ends the
                // whole login and is returned to the caller.
                unregisterPushNotificationsUseCase()

                when (val logoutResult = logoutUseCase()) {
                    is Either.Error -> return logoutResult
                    is Either.Success -> {
                        webSocketViewModel.logout()

                        getPlatformStaticSettings()
                    }
                }
            }

            is Either.Error -> getPlatformStaticSettings()
        }
    }

    private suspend fun checkIfWeAreAllowedToLogin(isBaiduEnabled: Boolean?): Either<SelfEntity> {
        // An error from the permission check and a false result both become the same exception, so
        // callers cannot tell the two cases apart.
        return when (val loginResults = checkLoginPermissionUseCase(isBaiduEnabled)) {
            is Either.Error -> Either.Error(
                NoPermissionToUseBaiduException(getString(R.string.exception_missing_baidu_permission))
            )

            is Either.Success -> {
                if (loginResults.data) {
                    startLogin()
                } else {
                    Either.Error(NoPermissionToUseBaiduException(getString(R.string.exception_missing_baidu_permission)))
                }
            }
        }
    }

    private suspend fun getPlatformStaticSettings(): Either<SelfEntity> {
        return when (val result = getStaticSettingsFromAPIUseCase()) {
            is Either.Success -> {
                // Stored before the permission check, so the settings stay in the session manager
                // even when the login is refused.
                sessionManager.staticSettings = result.data

                checkIfWeAreAllowedToLogin(sessionManager.staticSettings?.isBaiduEnabled)
            }

            is Either.Error -> result
        }
    }

    /**
     * Overwrites all four fields on each call and then runs the chain; on success the returned
     * Either holds the self user that was saved with its token.
     */
    suspend operator fun invoke(
        invitationToken: String,
        name: String,
        company: String? = null,
        prefillGuestUserLogin: Boolean
    ): Either<SelfEntity> {

        this.invitationToken = invitationToken
        this.name = name
        this.company = company
        this.prefillGuestUserLogin = prefillGuestUserLogin

        return checkCurrentSession()
    }

    private suspend fun startLogin(): Either<SelfEntity> {
        return when (val result = authGuestUseCase(invitationToken, name, company)) {
            is Either.Success -> {
                val self = result.data.user

                // At first: cache if we are asked to
                if (prefillGuestUserLogin) {
                    // This runs after authentication succeeds but before the token is added, so
                    // the cached name and company remain even if addAuthToken later returns an
                    // error.
                    cacheGuestUsernameUseCase(name)
                    cacheGuestCompanyUseCase(company)
                }

                addAuthToken(self, result.data.token.token)
            }

            is Either.Error -> result
        }
    }

}

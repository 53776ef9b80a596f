/*
 * Logs a user in with an auth token on a given platform and returns the resulting self entity
 * wrapped in Either. A call first ends any session stored in the database, then switches platform,
 * loads static settings, checks login permission, attaches the token header and fetches the self
 * from the API. Each step runs only if the one before it returned Success, and the first Error is
 * returned unchanged. The token and platform are kept in fields that every private step reads, so
 * invoke has to set them before the chain starts.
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
import de.gartania.share.base.viewmodel.AuthViewModel.AuthType
import de.gartania.share.base.viewmodel.WebSocketViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * All collaborators are resolved lazily through Koin on first access, so creating the use case
 * does not resolve them.
 */
class LoginWithAuthTokenUseCase : KoinComponent {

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
     * Set only by invoke; reading either field before invoke has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authToken: String
    private lateinit var platform: String

    private suspend fun startLogin(
        authType: AuthType = AuthType.NORMAL
    ): Either<SelfEntity> {
        // The static settings request runs only after the platform change has succeeded.
        return when (val platformEither = changePlatformUseCase(platform)) {
            is Either.Success -> getPlatformStaticSettings(authType)
            is Either.Error -> platformEither
        }
    }

    /**
     * Ends a session stored in the database before starting the new login.
     */
    private suspend fun checkCurrentSession(
        authType: AuthType = AuthType.NORMAL
    ): Either<SelfEntity> {
        // A Success here means a previous user is still stored, and that session must be closed
        // before the new login.
        return when (val dbUser = getSelfFromDBUseCase()) {
            is Either.Success -> {
                // Its result is ignored, so a failed push unregistration does not stop the logout.
                unregisterPushNotificationsUseCase()

                // If logout fails, no new login is attempted and the logout error is returned.
                when (val logoutEither = logoutUseCase()) {
                    is Either.Success -> {
                        webSocketViewModel.logout()
                        startLogin(authType)
                    }

                    is Either.Error -> logoutEither
                }
            }

            is Either.Error -> startLogin(authType)
        }
    }

    private suspend fun addAuthToken(
        authType: AuthType = AuthType.NORMAL
    ) = when (authType) {
        // Only NORMAL attaches the token as a request header, while SSO and BASIC go straight on
        // to fetching the self. For every type the token is still stored on the entity later.
        AuthType.NORMAL -> addAuthTokenHeaderUseCase(
            token = authToken
        )

        AuthType.SSO -> Either.Success(Unit)
        AuthType.BASIC -> Either.Success(Unit)
    }.let { either ->
        when (either) {
            is Either.Success -> getSelfInfo(
                authToken = authToken
            )

            is Either.Error -> either
        }
    }

    private suspend fun checkIfWeAreAllowedToLogin(
        isBaiduEnabled: Boolean?,
        authType: AuthType = AuthType.NORMAL
    ) = when (val checkEither = checkLoginPermissionUseCase(isBaiduEnabled)) {
        is Either.Success -> {
            // A false result and a failed check both end in the same
            // NoPermissionToUseBaiduException.
            when (checkEither.data) {
                true -> addAuthToken(
                    authType = authType
                )

                false -> Either.Error(
                    NoPermissionToUseBaiduException(
                        getString(R.string.exception_missing_baidu_permission)
                    )
                )
            }
        }

        is Either.Error -> Either.Error(
            NoPermissionToUseBaiduException(
                getString(R.string.exception_missing_baidu_permission)
            )
        )
    }

    private suspend fun getPlatformStaticSettings(
        authType: AuthType = AuthType.NORMAL
    ): Either<SelfEntity> {
        return when (val staticSettingsEither =
            getStaticSettingsFromAPIUseCase()) {
            is Either.Success -> {
                // The settings are stored before the permission check, so they stay in the session
                // manager even when the login is refused.
                sessionManager.staticSettings = staticSettingsEither.data

                checkIfWeAreAllowedToLogin(
                    isBaiduEnabled = sessionManager.staticSettings?.isBaiduEnabled,
                    authType = authType
                )
            }

            is Either.Error -> staticSettingsEither
        }
    }

    private fun onSelfLoaded(
        self: SelfEntity,
        authToken: String
    ): Either<SelfEntity> = self.apply {
        // This mutates the entity returned by the API. Inside apply, the bare platform would name
        // the entity's property, so the use case's field is qualified with this@.
        this.authToken = authToken
        this.platform = this@LoginWithAuthTokenUseCase.platform
    }.also { it ->
        cacheUserNameUseCase(it.username)
        // The also lambda does not change the receiver, so platform here is the use case's field,
        // the same value just set on the entity.
        cachePlatformUseCase(platform)
        saveSelfToDBUseCase(it)
        // The socket login receives the entity only after it has been cached and saved to the
        // database.
        webSocketViewModel.login(it)
    }.let {
        Either.Success(it)
    }

    private suspend fun getSelfInfo(
        authToken: String
    ): Either<SelfEntity> {
        return when (val selfEither = getSelfFromAPIUseCase()) {
            is Either.Success -> onSelfLoaded(
                self = selfEither.data,
                authToken = authToken
            )

            is Either.Error -> selfEither
        }
    }

    /**
     * The also and let steps only store the arguments and then return the result of
     * checkCurrentSession. Each call overwrites the token and platform of the previous one.
     */
    suspend operator fun invoke(
        authToken: String,
        platform: String,
        authType: AuthType = AuthType.NORMAL
    ) = authToken.also {
        this.authToken = it
        this.platform = platform
    }.let {
        checkCurrentSession(authType)
    }
}

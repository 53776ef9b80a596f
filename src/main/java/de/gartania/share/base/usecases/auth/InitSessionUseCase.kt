/*
 * Sets up a session as a chain of steps: fetch static settings from the API, load self from the
 * database, add its auth token as a header, then refresh self from the API. Each step runs only
 * after the previous one succeeded, and the first Error is returned unchanged. Results are stored
 * on the shared SessionManager as they arrive.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase
import de.gartania.share.base.viewmodel.WebSocketViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitSessionUseCase: KoinComponent {
    val getSelfFromDBUseCase: GetSelfFromDBUseCase by inject()
    val getSelfFromAPIUseCase: GetSelfFromAPIUseCase by inject()
    val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()
    val sessionManager: SessionManager by inject()
    val webSocketViewModel: WebSocketViewModel by inject()
    val addAuthTokenHeaderUseCase: AddAuthTokenHeaderUseCase by inject()

    suspend operator fun invoke(): Either<SelfEntity> {
        return getStaticSettings()
    }

    private suspend fun getStaticSettings(): Either<SelfEntity> {
        return when (val result = getStaticSettingsFromAPIUseCase()) {
            is Either.Success -> {
                // The settings are stored before self is loaded, so they stay set even if a later
                // step fails.
                sessionManager.staticSettings = result.data

                getSelf()
            }
            is Either.Error -> {
                result
            }
        }
    }

    private suspend fun getSelf(): Either<SelfEntity> {
        return when (val result = getSelfFromDBUseCase()) {
            is Either.Success -> {
                sessionManager.selfEntity = result.data

                // The !! throws a NullPointerException if a successful database lookup carries
                // null data.
                addAuthToken(result.data!!)
            }
            is Either.Error -> {
                result
            }
        }
    }

    private suspend fun addAuthToken(self: SelfEntity): Either<SelfEntity> {
        return when (val result = addAuthTokenHeaderUseCase(self.authToken)) {
            is Either.Success -> {
                updateSelf(self)
            }
            is Either.Error -> {
                result
            }
        }
    }

    private suspend fun updateSelf(oldSelf: SelfEntity): Either<SelfEntity> {
        return when (val result = getSelfFromAPIUseCase()) {
            is Either.Success -> {
                sessionManager.selfEntity = result.data
                val newSelf = sessionManager.selfEntity
                // Copies the database entity's auth token onto the session's new self entity.
                newSelf?.authToken = oldSelf.authToken

                webSocketViewModel.login(result.data)

                Either.Success(result.data)
            }
            is Either.Error -> {
                // A failed API refresh is not reported: login uses the database entity and the
                // result is still Success.
                webSocketViewModel.login(oldSelf)

                Either.Success(oldSelf)
            }
        }
    }
}

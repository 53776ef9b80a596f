/*
 * Logs the user out by running six teardown steps in a fixed order: push unregistration,
 * repository logout, socket logout, database wipe, auth token reset and cached session removal.
 * The outcome comes back as an Either instead of a thrown exception.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.AuthInterceptor
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.AuthenticationRepository
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.usecases.UnregisterPushNotificationsUseCase
import de.gartania.share.base.viewmodel.WebSocketViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogoutUseCase : KoinComponent {
    private val authRepository: AuthenticationRepository by inject()
    val shareDatabase: ShareDatabase by inject()
    val webSocketViewModel: WebSocketViewModel by inject()
    private val authInterceptor: AuthInterceptor by inject()
    private val unregisterPushNotificationsUseCase: UnregisterPushNotificationsUseCase by inject()
    private val removeCachedUserSessionUseCase: RemoveCachedUserSessionUseCase by inject()

    suspend operator fun invoke(): Either<Unit> {
        // The steps run one after another. The first exception skips every later step, steps
        // already done are not undone, and the exception is returned as Either.Error.
        return try {
            unregisterPushNotificationsUseCase()
            authRepository.logout()
            webSocketViewModel.logout()
            // Room's clearAllTables blocks and throws if called on the main thread. Such a throw
            // ends up here as Either.Error.
            shareDatabase.clearAllTables()
            authInterceptor.setAuthToken(null)
            // The returned Either is dropped. That use case catches its own exceptions, so a
            // preferences failure still lets logout return Success.
            removeCachedUserSessionUseCase()
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

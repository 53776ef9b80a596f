/*
 * Builds an AppAuth AuthState for a chosen identity-provider link. invoke first loads the provider
 * configuration from the repository, then starts an asynchronous discovery fetch of the same URL.
 * When discovery succeeds, the callback receives both the repository configuration and a new
 * AuthState built from the discovered configuration. The returned Either only reports whether
 * setup threw before the fetch started.
 */
package de.gartania.share.base.usecases

import android.content.SharedPreferences
import android.net.Uri
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.SSORepository
import de.gartania.share.base.data.room.entity.SsoConfigurationEnitiy
import de.gartania.share.base.data.room.entity.WebfingerEntity
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CreateSsoAuthStateUsecase : KoinComponent, UseCase {
    private val ssoRepository: SSORepository by inject()
    private val sharedPreferences: SharedPreferences by inject()
    private val changePlatformUseCase: ChangePlatformUseCase by inject()

    val resource = "user@sso.example"

    private fun ssoHandleConfigurationRetrievalResult(
        config: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?
    ) {
        if (config == null) {
            Timber.e("Failed to retrieve discovery document")

            return
        }

        Timber.e("Discovery document retrieved")

    }

    suspend operator fun invoke(idp: WebfingerEntity.Link, callback: (SsoConfigurationEnitiy, AuthState) -> Unit = { _, _ -> }) : Either<Unit> {
        return try {
            // Plain concatenation adds no slash, so an href ending in base/ gives
            // base/.well-known/openid-configuration.
            val configurationUrl = idp.href + ".well-known/openid-configuration"
            val configuration = ssoRepository.getConfiguration(configurationUrl)

            // fetchFromUrl returns at once and runs its lambda later, so exceptions thrown inside
            // the lambda are not caught by this try.
            AuthorizationServiceConfiguration.fetchFromUrl(
                Uri.parse(configurationUrl),
                { config, ex ->
                    ssoHandleConfigurationRetrievalResult(config, ex)

                    // The callback runs only when discovery produced a configuration, so on
                    // failure the caller is never called back.
                    if (config != null) {
                        callback.invoke(configuration, AuthState(config))
                    } else if (ex != null)
                        // Logged on the fetch's callback thread, outside this try block.
                        Timber.e(ex, "Discovery document fetch failed")
                },
                DefaultConnectionBuilder.INSTANCE
            )

            // Success means the fetch was started, not that discovery or the callback has
            // finished.
            Either.Success(Unit)
        } catch (e : Exception) {
            Either.Error(e)
        }
    }

    override suspend fun test() {
    }
}

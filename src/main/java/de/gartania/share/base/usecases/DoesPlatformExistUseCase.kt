package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.HostSelectionInterceptor
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Determines whether a platform already exists and if so, whether sso is enabled.
 *
 * Returns a Pair of a flag indicating whether the platform exists and another one indicating whether sso is enabled for
 * this platform
 */
class DoesPlatformExistUseCase : KoinComponent {

    private val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()

    private val changePlatformUseCase: ChangePlatformUseCase by inject()

    private val hostSelectionInterceptor: HostSelectionInterceptor by inject()

    suspend operator fun invoke(platform: String): Pair<Boolean, Boolean> {

        // Read before switching, because changePlatformUseCase replaces the interceptor's base url
        // and the old value is needed to switch back.
        val previousBaseUrl = hostSelectionInterceptor.baseUrl.host

        changePlatformUseCase(platform)

        // Any error from the settings call counts as "platform does not exist", so a network
        // failure also yields (false, false).
        return when (val result = getStaticSettingsFromAPIUseCase()) {
            is Either.Success -> Pair(true, result.data.ssoEnabled)
            is Either.Error -> Pair(false, false)
        }.also {
            // restore the platform that was active before the check
            changePlatformUseCase(previousBaseUrl)
        }
    }
}

package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.viewmodel.DeviceType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Check the backend api to see if it supports guest requests
 * (meaning, the backend version is at least a certain number where guests were introduced)
 */
class CheckBackendSupportGuestUseCase: KoinComponent {
    companion object {
        /**
         * Backend version codes at or above this value support guest requests; 52 is supported, 51
         * is not.
         */
        const val MIN_API_BACKEND_VERSION = 52
    }

    private val getVersionFromApiUseCase: GetVersionFromAPIUseCase by inject()

    suspend operator fun invoke(isBaiduEnabled: Boolean, deviceType: DeviceType): Either<Boolean> {
        try {
            // An Error from the version lookup is passed through unchanged, so callers see the
            // original failure.
            when (val apiVersionResponse = getVersionFromApiUseCase.invoke(isBaiduEnabled, deviceType)) {
                is Either.Success -> {
                    // A null version code throws here and is caught below, returning Either.Error
                    // instead of a false result.
                    val isSupported = apiVersionResponse.data.backendVersionCode!! >= MIN_API_BACKEND_VERSION
                    return Either.Success(isSupported)
                }
                is Either.Error -> {
                    return Either.Error(apiVersionResponse.exception)
                }
            }
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}

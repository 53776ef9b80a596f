/*
 * Saves a platform string to the injected SharedPreferences and echoes it back in Either.Success,
 * or wraps any thrown exception in Either.Error.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CachePlatformUseCase(): KoinComponent {

    val sharedPreferences: SharedPreferences by inject()

    /**
     * This is a private instance key, so no other class can reference it when reading the value.
     */
    private val PLATFORM_KEY = "PLATFORM_KEY"

    operator fun invoke(platform: String) : Either<String> {
        return try {

            sharedPreferences.edit().putString(PLATFORM_KEY, platform).apply()

            Either.Success(platform)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

/*
 * Saves a platform string into shared preferences under PLATFORM_KEY and echoes it back as
 * Success, or returns any thrown exception as Either.Error.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StorePlatformUseCase : KoinComponent {
    val sharedPreferences: SharedPreferences by inject()
    /**
     * This is an instance property, not a const, so code reading the value elsewhere must repeat
     * the same literal.
     */
    val PLATFORM_KEY = "PLATFORM_KEY"

    operator fun invoke(platform: String): Either<String> {
        return try {
            // A later call overwrites the stored value, and apply returns before the disk write
            // finishes.
            sharedPreferences.edit().putString(PLATFORM_KEY, platform).apply()
            Either.Success(platform)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

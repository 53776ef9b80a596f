/*
 * Reads the selected platform name from SharedPreferences and returns it as Either.Success only
 * when it is non-empty, falling back to the app's wl_platform string resource when nothing is
 * saved.
 */
package de.gartania.share.base.usecases.auth

import android.app.Application
import android.content.SharedPreferences
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPlatformUseCase: KoinComponent {
    val sharedPreferences: SharedPreferences by inject()
    val application: Application by inject()
    val PLATFORM_KEY: String = "PLATFORM_KEY"

    operator fun invoke(): Either<String> {
        return try {
            // The resource default applies only when PLATFORM_KEY is absent; a stored empty string
            // is returned as is and rejected below.
            val data = sharedPreferences.getString(PLATFORM_KEY, application.resources.getString(R.string.wl_platform))
            when {
                data == null -> Either.Error(Exception())
                // An empty result, whether stored or from the resource, gives an Error whose
                // Exception has no message.
                data.isEmpty() -> Either.Error(Exception())
                else -> Either.Success(data)
            }
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}

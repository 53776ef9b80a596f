/*
 * Returns the stored auth token from SharedPreferences under AUTH_TOKEN_KEY, wrapped in Either.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTokenUseCase : KoinComponent {
    val sharedPreferences: SharedPreferences by inject()
    val AUTH_TOKEN_KEY = "AUTH_TOKEN_KEY"

    operator fun invoke(): Either<String> {
        return try {
            // Because of the empty-string default, a missing token yields Either.Success("")
            // rather than Error, unlike GetUsernameUseCase, which rejects empty values, so callers
            // must check for emptiness themselves.
            val data = sharedPreferences.getString(AUTH_TOKEN_KEY, "")
            if (data != null) {
                Either.Success(data)
            } else {
                Either.Error(Exception())
            }
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}

/*
 * Reads the saved username from SharedPreferences under USERNAME_KEY and returns it as
 * Either.Success only if it is non-empty.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUsernameUseCase:KoinComponent {
    val sharedPreferences: SharedPreferences by inject()
    val USERNAME_KEY = "USERNAME_KEY"

    operator fun invoke(): Either<String> {
        return try {
            // A missing key returns the empty default, so an unsaved username ends in Either.Error
            // at the isEmpty branch.
            val data = sharedPreferences.getString(USERNAME_KEY, "")
            when {
                data == null -> Either.Error(Exception())
                data.isEmpty() -> Either.Error(Exception())
                else -> Either.Success(data)
            }
        } catch (exception: Exception) {
            // Also reached when a non-String value is stored under USERNAME_KEY, because getString
            // then throws ClassCastException.
            Either.Error(exception)
        }
    }
}

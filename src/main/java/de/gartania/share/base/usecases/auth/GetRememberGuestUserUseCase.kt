/*
 * Reads the remember-guest-user flag from SharedPreferences under REMEMBER_KEY and wraps it in
 * Either.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetRememberGuestUserUseCase : KoinComponent {
    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(): Either<Boolean> {
        return try {
            // Defaults to false when the key was never written; a non-Boolean value under this key
            // makes getBoolean throw ClassCastException, which becomes Error.
            val rememberUser = sharedPreferences.getBoolean(REMEMBER_KEY, false)
            Either.Success(rememberUser)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

    companion object {
        const val REMEMBER_KEY = "REMEMBER_KEY"
    }
}

/*
 * Reports whether SharedPreferences holds an entry under AUTH_TOKEN_KEY, returning any thrown
 * exception as Either.Error.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences

import de.gartania.share.base.core.Either

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HasTokenUseCase: KoinComponent {
    val sharedPreferences: SharedPreferences by inject()

    val AUTH_TOKEN_KEY = "AUTH_TOKEN_KEY"

    operator fun invoke(): Either<Boolean> {
        return try {
            // Only checks that the key exists; the stored value is never read.
            val hasToken = sharedPreferences.contains(AUTH_TOKEN_KEY)
            Either.Success(hasToken)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

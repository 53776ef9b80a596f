/*
 * Persists whether the guest user should be remembered, as a boolean under REMEMBER_KEY in the
 * injected SharedPreferences. It returns the flag in Either.Success, or any exception in
 * Either.Error.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CacheRememberGuestUseCase(): KoinComponent{

    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(rememberGuestUser: Boolean) : Either<Boolean> {
        return try{

            // Both true and false are written, so a call with false overwrites an earlier true.
            sharedPreferences.edit().putBoolean(REMEMBER_KEY, rememberGuestUser).apply()

            Either.Success(rememberGuestUser)
        }
        catch (e: Exception) {
            Either.Error(e)
        }

    }

    companion object {
        const val REMEMBER_KEY = "REMEMBER_KEY"
    }

}

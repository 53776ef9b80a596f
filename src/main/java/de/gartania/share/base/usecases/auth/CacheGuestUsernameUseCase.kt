/*
 * Caches a guest username in the injected SharedPreferences under GUEST_USERNAME_KEY and returns
 * it in Either.Success. A null username comes back as an IllegalStateException in Either.Error,
 * and nothing is written.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CacheGuestUsernameUseCase(): KoinComponent {

    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(username: String?) : Either<String> {
        return try {
            if(username != null){
                sharedPreferences.edit().putString(GUEST_USERNAME_KEY, username).apply()
                Either.Success(username)
            } else {
                Either.Error(IllegalStateException("username should not be null"))
            }

        } catch (e: Exception) {
            Either.Error(e)
        }

    }

    companion object {
        /**
         * This key lives in the companion object, so the same key string can be used when the name
         * is read back.
         */
        const val GUEST_USERNAME_KEY = "GUEST_USERNAME_KEY"
    }

}

/*
 * Stores a username under USERNAME_KEY in the injected SharedPreferences and echoes it back as
 * Either.Success, or returns Either.Error if the edit throws.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CacheUsernameUseCase():KoinComponent {
    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(username:String?):Either<String?>{
        return try {
            // A null username removes the key instead of storing a value, and null is still
            // returned as a success.
            sharedPreferences.edit()
                .putString(USERNAME_KEY,username)
                .apply()
            Either.Success(username)
        }catch (e:Exception){
            Either.Error(e)
        }
    }
    companion object {
        const val USERNAME_KEY = "USERNAME_KEY"
    }
}

/*
 * Reads the guest username stored under GUEST_USERNAME_KEY and returns it as a success only when
 * it is non-empty.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetGuestUsernameUseCase:KoinComponent {
    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke():Either<String> {
        return try {
            // The "" default means an absent key and a stored empty string both end in the same
            // message-less Either.Error.
            val username = sharedPreferences.getString(GUEST_USERNAME_KEY, "")
            if(!username.isNullOrEmpty()) {
                Either.Success(username)
            }else{
                Either.Error(Exception())
            }
        }catch (e:Exception){
            Either.Error(e)
        }
    }

    companion object {
        const val GUEST_USERNAME_KEY  = "GUEST_USERNAME_KEY"
    }
}

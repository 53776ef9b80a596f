/*
 * Removes stored push registrations: it fetches the current list through
 * GetExistingPushNotificationsUseCase, unregisters each one via the authentication repository,
 * then empties the "pushnotifications" preference. The catch path clears it too, so it ends empty
 * either way.
 */
package de.gartania.share.base.usecases

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.AuthenticationRepository
import de.gartania.share.base.data.room.entity.RegistrationEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UnregisterPushNotificationsUseCase : KoinComponent {
    val authenticationRepository: AuthenticationRepository by inject()
    val sharedPreferences: SharedPreferences by inject()
    val getExistingPushNotificationsUseCase: GetExistingPushNotificationsUseCase by inject()

    suspend operator fun invoke(): Either<Boolean> {
        return try {
            var registrations:ArrayList<RegistrationEntity> =ArrayList<RegistrationEntity>()
            val existingPushNotificationsResponse = getExistingPushNotificationsUseCase()
            // If the lookup fails, registrations stays empty, no unregister calls run, and the
            // method still returns Success(true).
            if(existingPushNotificationsResponse is Either.Success<*>){
                registrations=existingPushNotificationsResponse.data as ArrayList<RegistrationEntity>
            }else if(existingPushNotificationsResponse is Either.Error){
                // nothing to do on error
            }
            val editor = sharedPreferences.edit()
            // Calls run one after another; the first one that throws skips the rest and jumps to
            // the catch block.
            registrations.forEach{ registration ->
                authenticationRepository.unregisterPushNotification(registration)
            }
            editor.putString("pushnotifications", "")
            editor.apply()

            Either.Success(true)
        } catch (e: Exception) {
            val editor = sharedPreferences.edit()
            editor.putString("pushnotifications", "")
            editor.apply()
            Either.Error(e)
        }
    }

}

/*
 * Registers a push notification handle with the backend, but only when no stored registration
 * already has that handle. It then saves the stored list as JSON under the "pushnotifications"
 * preference, with the new entry first. Stored registrations come from
 * GetExistingPushNotificationsUseCase, and a failed lookup counts as an empty list. Any exception
 * becomes Either.Error.
 */
package de.gartania.share.base.usecases

import android.content.SharedPreferences
import com.google.gson.Gson
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.AuthenticationRepository
import de.gartania.share.base.data.room.entity.RegistrationEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterPushNotificationUseCase: KoinComponent{

    val authenticationRepository: AuthenticationRepository by inject()
    val sharedPreferences: SharedPreferences by inject()
    val getExistingPushNotificationsUseCase: GetExistingPushNotificationsUseCase by inject()

    suspend operator fun invoke(registration: RegistrationEntity): Either<RegistrationEntity>{
        return try {
            val gson = Gson()
            var existingPushNotifications = arrayListOf<RegistrationEntity>()
            val existingPushNotificationsRequest = getExistingPushNotificationsUseCase()
            if(existingPushNotificationsRequest is Either.Success){
                existingPushNotifications = existingPushNotificationsRequest.data
            }
            // A handle match returns the caller's own registration at once, so neither the
            // repository call nor the preference write happens.
            if (existingPushNotifications.any { it.handle == registration.handle }){
                return Either.Success(registration)
            } else{
                val registrationResponse = authenticationRepository.registerPushNotification(registration)
                val sharedPreferences = sharedPreferences.edit()
                // This is the same object as the response, not a copy, so the next three
                // assignments overwrite the response's handle, appName and provider with the
                // caller's values.
                var updatedPushNotification = registrationResponse
                updatedPushNotification.handle = registration.handle
                updatedPushNotification.appName = registration.appName
                updatedPushNotification.provider = registration.provider

                // Stored entries with a null id are dropped, and so is any entry with the new id.
                // For example, stored [A id 1, B id null, C id 2] and a response with id 2 give
                // [new, A].
                val pushNotificationsWithId = existingPushNotifications.filter { it.id != null }
                val pushNotificationsWithoutId = pushNotificationsWithId.filter { it.id != updatedPushNotification.id }
                // filter built new lists, so clearing here does not lose the entries kept above.
                existingPushNotifications.clear()
                existingPushNotifications.add(updatedPushNotification)
                existingPushNotifications.addAll(pushNotificationsWithoutId)
                val serializedArray = gson.toJson(existingPushNotifications)
                sharedPreferences.putString("pushnotifications", serializedArray)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.apply()

                return Either.Success(updatedPushNotification)
            }
        }catch (exc: Exception){
            Either.Error(exc)
        }
    }
}

/*
 * Restores the push-notification registrations saved as JSON in SharedPreferences under the key
 * pushnotifications and returns them as an ArrayList through Either.
 */
package de.gartania.share.base.usecases

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.RegistrationEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList

class GetExistingPushNotificationsUseCase : KoinComponent {

    val sharedPreferences by inject<SharedPreferences>()

    suspend operator fun invoke(): Either<ArrayList<RegistrationEntity>> {
        return try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RegistrationEntity objects; malformed JSON and other exceptions go to Either.Error.
            val listOfRegistrations: ArrayList<RegistrationEntity>? = gson.fromJson(sharedPreferences.getString("pushnotifications", "")!!, object : TypeToken<ArrayList<RegistrationEntity>>() {}.type)
            // A null parse result becomes an empty list, not an error.
            if (listOfRegistrations != null) {
                Either.Success(listOfRegistrations)
            } else {
                Either.Success(arrayListOf())
            }
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

}

/*
 * Registers a push token for the AuthViewModel by building a registration record and logging
 * whether the use case reports success or error.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.Provider
import de.gartania.share.base.data.room.entity.RegistrationEntity
import de.gartania.share.base.utility.getString

import timber.log.Timber

suspend fun AuthViewModel.registerFcmToken(token: String) {
    val appName = getString(R.string.push_appname)
    // The record has a null first field, the FCM provider and the app name from resources; the
    // call suspends until the use case returns an Either.
    when (val result = registerPushNotificationUseCase.invoke(RegistrationEntity(null, token, Provider.fcm, appName))) {
        is Either.Error -> {
            Timber.e("FCM error" + result.exception)
        }
        is Either.Success -> {
            Timber.e("FCM registered")
        }
    }
}

/*
 * Forwards authentication, profile, guest invitation and push registration calls to the injected
 * AuthenticationService as suspend functions. Most methods return the service result unchanged, so
 * its exceptions reach the caller. Logout and push unregistration instead catch any exception and
 * return false.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.GuestAuthRequest
import de.gartania.share.base.data.model.GuestAuthResponse
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.model.Login
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.RegistrationEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.service.AuthenticationService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthenticationRepository : KoinComponent {
  /**
   * Resolved lazily through Koin on first use, so a binding must exist before any call.
   */
  private val authenticationService: AuthenticationService by inject()

  suspend fun auth(
    username: String,
    password: String
  ) : Login {
    return authenticationService.auth(username, password)
  }

  suspend fun getSelf() : SelfEntity {
    return authenticationService.getSelf()
  }

  suspend fun updateSelfLastName(lastName: String) : SelfEntity {
    return authenticationService.updateSelfLastName(lastName)
  }

  suspend fun updateSelfCompany(company: String) : SelfEntity {
    return authenticationService.updateSelfCompany(company)
  }

  suspend fun logout() : Boolean {
    // A failed logout call yields false rather than an exception.
    return try {
      authenticationService.logout()
    } catch (ex: Exception) {
      false
    }
  }

  suspend fun getInvitationCallStatus(invitationToken: String) : InvitationCallStatusResponse {
    return authenticationService.getInvitationCallStatus(invitationToken)
  }

  suspend fun getInvitationCallInfo(invitationToken: String) : CallEntity {
    return authenticationService.getInvitationCallInfo(invitationToken)
  }

  suspend fun guestLogin(invitationToken: String, name: String, company: String?) : GuestAuthResponse {
    // Name and the optional company form the request body, and the token is passed separately.
    val authRequest = GuestAuthRequest(name, company)
    return authenticationService.guestLogin(invitationToken, authRequest)
  }

  suspend fun registerPushNotification(registrationEntity: RegistrationEntity) : RegistrationEntity {
    return authenticationService.registerPush(registrationEntity)
  }

  suspend fun unregisterPushNotification(registrationEntity: RegistrationEntity) : Boolean {
    return try {
      // A null id makes !! throw inside the try, so that case also returns false.
      authenticationService.unregisterPush(registrationEntity.id!!)
      // The service result is ignored, and true means only that no exception was thrown.
      true
    } catch (ex: Exception) {
      false
    }
  }
}

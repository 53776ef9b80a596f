/*
 * Updates single fields of the self record through the authentication repository. Each method
 * returns the SelfEntity the repository hands back, or Either.Error with the exception it throws.
 */
package de.gartania.share.base.usecases.users

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.AuthenticationRepository
import de.gartania.share.base.data.room.entity.SelfEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateSelfUseCase : KoinComponent {

    private val authenticationRepository: AuthenticationRepository by inject()

    /**
     * The result is the entity returned by the repository, not one built here from the argument.
     */
    suspend fun updateSelfCompany(company: String): Either<SelfEntity> {
        return try {
            var self = authenticationRepository.updateSelfCompany(company)
            Either.Success(self)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * This matches updateSelfCompany and differs only in which repository method it calls.
     */
    suspend fun updateSelfLastName(lastName: String): Either<SelfEntity> {
        return try {
            var self = authenticationRepository.updateSelfLastName(lastName)
            Either.Success(self)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

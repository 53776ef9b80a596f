/*
 * Registers a user as a participant of a case through CaseRepository and returns the repository's
 * result wrapped in Either. The participant's id and userId both take the user's id. Its role
 * depends on the user type.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddParticipantToCaseAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId : Int, userEntity: UserEntity) : Either<ParticipantEntity> {

        // Only INTERNAL users get MANAGER; every other user type gets VIEWER.
        val participantEntity = if(userEntity.userType == UserEntity.UserType.INTERNAL) {
            ParticipantEntity(
                id = userEntity.id,
                userId = userEntity.id,
                user = userEntity,
                groups = arrayOf(Role.MANAGER),
            )
        } else {
            ParticipantEntity(
                id = userEntity.id,
                userId = userEntity.id,
                user = userEntity,
                groups = arrayOf(Role.VIEWER),
            )
        }

        // A thrown exception becomes Either.Error, so callers see no exceptions from the
        // repository.
        return try {
            val result = caseRepository.addCaseParticipant(caseId, participantEntity)
            Either.Success(result)
        } catch (error : Exception){
            Either.Error(error)
        }
    }
}

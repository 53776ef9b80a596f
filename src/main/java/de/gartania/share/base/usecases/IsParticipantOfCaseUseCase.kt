package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Either.Error
import de.gartania.share.base.core.Either.Success
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * UseCase wrapper for determining if participant belongs to case
 *
 * @param caseId the case to load data for
 * @param participant the participant to filter the data by
 *
 * @return Either<Boolean> True if the participant is in case, false if not
 */
class IsParticipantOfCaseUseCase : KoinComponent {


    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, participant: UserEntity): Either<Boolean> {
        return try {
            // A null results list yields false rather than an error.
            Success(
                data = caseRepository.getFilteredCaseContacts(
                    caseId = caseId,
                    page = 1,
                    pageSize = API_PAGE_SIZE,
                    searchQuery = participant.username ?: ""
                ).results?.filter { it.id == participant.id }?.isNotEmpty() ?: false
            )
        } catch (e: Exception) {
            return Error(exception = e)
        }
    }


    companion object {
        private const val API_PAGE_SIZE = 10000
    }
}

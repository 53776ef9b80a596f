/*
 * Forwards a case id and a possibly null participant list to CaseRepository.addCaseParticipants,
 * then wraps the returned list in Either.Success or any thrown Exception in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddParticipantsToCaseAPIUseCase : KoinComponent {

    val caseRepository by inject<CaseRepository>()

    suspend operator fun invoke(
        caseId:Int,
        participants : List<ParticipantEntity>?
    ) : Either<List<ParticipantEntity>> = try {
        // A null participants list is passed through unchanged, so the repository decides the
        // result.
        Either.Success(
            caseRepository
                .addCaseParticipants(caseId,participants))
    }catch (e : Exception){
        Either.Error(e)
    }

}

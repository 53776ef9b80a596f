/*
 * Sends a possibly null array of teams for a case to CaseRepository.addCaseTeamList, then wraps
 * the returned array in Either.Success or an Exception in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.TeamsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddTeamListToCaseAPIUseCase : KoinComponent {
    val caseRepository by inject<CaseRepository>()

    /**
     * AddParticipantsAndTeamsToCaseAPIUseCase calls this only with non-empty arrays.
     */
    suspend operator fun invoke(
        caseId : Int,
        teamsEntity:Array<TeamsEntity>?
    ):Either<Array<TeamsEntity>> = try {
        Either.Success(
            caseRepository.addCaseTeamList(caseId,teamsEntity)
        )
    }catch (e:Exception){
        Either.Error(e)
    }


}

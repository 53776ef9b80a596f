/*
 * Adds teams, then participants, to a case and wraps the outcome in Either. Team participants
 * become manager-group TeamsEntity values with view permission, which are sent through
 * AddTeamListToCaseAPIUseCase; participants go to CaseRepository.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddParticipantsAndTeamsToCaseAPIUseCase : KoinComponent {
    val caseRepository by inject<CaseRepository>()
    val addTeamListToCaseAPIUseCase by inject<AddTeamListToCaseAPIUseCase>()
    suspend operator fun invoke(
        caseId:Int,
        participants: List<ParticipantEntity>?,
        teamParticipants: List<TeamParticipantEntity>?
    ):Either<List<ParticipantEntity>?> = try {
        // A null teamParticipants yields a null teamsList, which skips the team step.
        val teamsList = teamParticipants?.map {
            TeamsEntity(
                id = it.teamId,
                url = null,
                name = it.teamName,
                groups = arrayOf(Role.MANAGER),
                permissions = arrayListOf(CaseEntity.CasePermission.VIEW_PERMISSION)
            )
        }

        teamsList?.let {
            // Empty lists are not forwarded to the team use case.
            if (it.isNotEmpty()) {
                addTeamListToCaseAPIUseCase(caseId, it.toTypedArray())
            }
        }

        // Null participants skip the repository call and return Success holding null.
        participants?.let {
            Either.Success(caseRepository.addCaseParticipants(caseId, it))
        } ?: Either.Success(null)
    }catch (e:Exception){
        // Any Exception thrown in this block becomes Either.Error rather than propagating.
        Either.Error(e)
    }
}

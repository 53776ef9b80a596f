/*
 * Gathers every call of one case into a single list, tagging each with a planned state by the
 * endpoint it came from. Active, upcoming and future calls are fetched first, and each of them
 * with an id gets its participants from a separate request. Past calls are fetched last, and their
 * historic users are wrapped as participants. Any exception in any fetch drops the partial list
 * and is returned as an Either error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseCallsFromAPIUseCase: KoinComponent {
    val callRepository: CallRepository by inject()
    val caseRepository: CaseRepository by inject()
    suspend operator fun invoke (caseId: Int): Either<List<CallEntity>> {

        // The list keeps fetch order: active, then upcoming, then future, then past calls.
        val entities = mutableListOf<CallEntity>()
        try {
            // A null results field skips the group instead of failing, and the status set here
            // replaces whatever the response carried.
            callRepository.getCaseActiveCalls(caseId).results?.forEach {
                it.status = CallPlannedState.ACTIVE
                entities.add(it)
            }
            callRepository.getCaseUpcomingCalls(caseId).results?.forEach {
                it.status = CallPlannedState.UPCOMING
                entities.add(it)
            }
            callRepository.getCaseFutureCalls(caseId).results?.forEach {
                it.status = CallPlannedState.FUTURE
                entities.add(it)
            }
            // This runs before past calls are added, so it touches only the first three groups. A
            // call with a null id keeps its participants as they came.
            entities.forEach { entity ->
                entity.id?.let { id ->
                    val participants = callRepository.getCaseCallParticipants(caseId, id.toInt()).results

                    // A null participant list becomes an empty array, so participants is never
                    // null after this step.
                    entity.participants = participants?.toTypedArray() ?: emptyArray()
                }
            }

            val entityList = callRepository.getCasePastCalls(caseId).results
            entityList?.forEach { entity ->
                entity.status = CallPlannedState.PAST
                entity.id?.let { id ->
                    // Past calls only expose the historic users, so wrap each one as a participant
                    val participants = caseRepository.getCaseCallHistoricParticipants(
                        caseId,
                        id.toInt()
                    ).results
                    // Each wrapper takes its userId from the user's own id, so both fields point
                    // at the same user.
                    entity.participants = participants?.map { p ->
                        CallParticipantEntity(
                            userId = p.id,
                            user = p
                        )
                    }?.toTypedArray() ?: emptyArray()
                }
                // Past calls are added even when their id is null, just without participants.
                entities.add(entity)
            }

            return Either.Success(entities)
        } catch (e: Exception) {
            // A failure here, even on the last request, discards every call already collected.
            return Either.Error(e)
        }
    }
}

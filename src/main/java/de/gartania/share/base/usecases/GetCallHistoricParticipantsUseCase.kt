/*
 * Loads a call's historic participants from CallRepository in one request with no page number. Any
 * exception becomes Either.Error, so callers branch on the result rather than catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallHistoricParticipantsUseCase: KoinComponent {
    val callRepository by inject<CallRepository>()

    suspend operator fun invoke(callId: Int): Either<Page<UserEntity>> {
        return try {
            val callParticipants = callRepository.getHistoricParticipantsFromCall(callId = callId)
            Either.Success(callParticipants)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

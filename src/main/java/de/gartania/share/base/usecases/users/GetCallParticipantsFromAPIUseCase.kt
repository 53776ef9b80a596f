/*
 * Loads the participant array of one call from the call repository, using a call id stored earlier
 * through setParam. Any thrown exception comes back as Either.Error instead of propagating.
 */
package de.gartania.share.base.usecases.users

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.usecases.IAPIDataLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallParticipantsFromAPIUseCase : IAPIDataLoader<Array<CallParticipantEntity>>, KoinComponent {
    val callRepository: CallRepository by inject()

    /**
     * Stays -1 until setParam is called, so an invoke before it asks the repository for call -1.
     */
    private var callId: Int = -1

    override suspend operator fun invoke(): Either<Array<CallParticipantEntity>> {
        return try {
            val call = callRepository.getCall(callId)

            // If getCall returns null, !! throws NullPointerException, and the catch below turns
            // it into Either.Error.
            val participants: Array<CallParticipantEntity> = call!!.participants

            Either.Success(participants)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    fun setParam(callId: Int) {
        this.callId = callId
    }

}

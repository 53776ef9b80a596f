/*
 * Fetches a single call by id from the injected call repository. Call setParam first, or id -1 is
 * requested. A null result fails the !!, and that exception is caught like any other and returned
 * as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallFromAPIUseCase : IAPIDataLoader<CallEntity>, KoinComponent {

    val callRepository: CallRepository by inject()
    private var callId = -1

    override suspend operator fun invoke(): Either<CallEntity> {
        return try {
            val call = callRepository.getCall(
                callId
            )
            Either.Success(call!!)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    fun setParam(callId: Int) {
        this.callId = callId
    }
}

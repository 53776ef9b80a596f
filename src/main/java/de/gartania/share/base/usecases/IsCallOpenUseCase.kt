package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Either.Error
import de.gartania.share.base.core.Either.Success
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * UseCase wrapper for determining if call is still in progress
 *
 * @param callId The id of the call to check
 *
 * @return Either<Boolean> True if call is still in progress, false if call is over
 */
class IsCallOpenUseCase : KoinComponent {

    private val getCallFromAPIUseCase: GetCallFromAPIUseCase by inject()

    suspend operator fun invoke(callId: Int): Either<Boolean> {
        // The call id is handed over through setParam before invoking, so the shared injected use
        // case instance carries state between the two calls.
        getCallFromAPIUseCase.setParam(callId)
        val data = getCallFromAPIUseCase.invoke()
        return when (data) {
            is Success -> Success(data = data.data.latestEnd == null)
            is Error -> Error(exception = data.exception)
        }
    }
}

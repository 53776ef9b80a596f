/*
 * Fetches one page of past calls from the injected CallRepository. It marks each call as PAST,
 * gives it an empty participant array and wraps the rebuilt Page in Either, turning any exception
 * into Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPastCallsFromAPIUseCase : IPaginatedAPIDataLoader<CallEntity>, KoinComponent {

    private val callRepository: CallRepository by inject()

    override suspend fun invoke(page: Int): Either<Page<CallEntity>> {
        return try {
            val result = callRepository.getPastCalls(page)
            // A null result list skips the loop and is passed on as null.
            result.results?.forEach {
                it.participants = emptyArray()
                it.status = CallPlannedState.PAST
            }
            Either.Success(Page(result.results, result.count, result.next))
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}

/*
 * Fetches one page of upcoming calls from the API and sets each call's status to UPCOMING in
 * place. It returns the results, count and next value as a Page in Either. Any exception from the
 * repository becomes Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUpcomingCallsFromAPIUseCase: IPaginatedAPIDataLoader<CallEntity>, KoinComponent {

    val callRepository: CallRepository by inject()

    override suspend fun invoke(page: Int): Either<Page<CallEntity>> {

        return try {
            val result = callRepository.getUpcomingCalls(page)
            // A null results list is skipped here and handed on as it is.
            result.results?.forEach {
                it.status = CallPlannedState.UPCOMING
            }

            Either.Success(Page(result.results, result.count, result.next))
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

}

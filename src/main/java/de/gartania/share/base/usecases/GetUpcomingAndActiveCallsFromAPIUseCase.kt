/*
 * Builds one page of calls from the API by fetching upcoming and active calls for the same page
 * number and tagging each call with its planned state. The two lists are merged into a single Page
 * in Either. If either request throws, the whole page becomes Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUpcomingAndActiveCallsFromAPIUseCase: IPaginatedAPIDataLoader<CallEntity>, KoinComponent {

    val callRepository: CallRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<CallEntity>> = try {
        val upcomingCallsResult = callRepository.getUpcomingCalls(page)
        val activeCallsResult = callRepository.getActiveCalls(page)

        val result = arrayListOf<CallEntity>()
        // Active calls go first, then upcoming. A null results list is skipped.
        activeCallsResult.results?.forEach {
            it.status = CallPlannedState.ACTIVE
            result.add(it)
        }
        upcomingCallsResult.results?.forEach {
            it.status = CallPlannedState.UPCOMING
            result.add(it)
        }

        // The count is the merged size, so 3 active plus 5 upcoming gives 8. The next value comes
        // from the upcoming response alone.
        Either.Success(Page(result, result.size, upcomingCallsResult.next))

    } catch (exception: Exception) {
        Either.Error(exception)
    }

}

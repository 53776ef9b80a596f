/*
 * Fetches one page of upcoming calls from the API, marks each call as upcoming, and returns it as
 * a Page inside Either, or Either.Error if the request throws.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUpcomingCallFromAPIUseCase: IPaginatedAPIDataLoader<CallEntity>, KoinComponent {

    val callRepository: CallRepository by inject()

    override suspend fun invoke(page: Int): Either<Page<CallEntity>> = try {
        // Asks for the page that is passed in, so every call returns that page
        // of upcoming calls.
        val upcomingCallResult = callRepository.getUpcomingCalls(page)
        // Status is set on the returned objects in place, because the API response carries no
        // planned state.
        upcomingCallResult.results?.forEach {
            it.status = CallPlannedState.UPCOMING
        }

        // Count and next are passed through from the API response. A null results list reaches the
        // Page unchanged, since only the tagging loop skips it.
        Either.Success(Page(upcomingCallResult.results, upcomingCallResult.count, upcomingCallResult.next))
    } catch (exception: Exception) {
        Either.Error(exception)
    }
}

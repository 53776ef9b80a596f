/*
 * Fetches the same page number of upcoming calls and then of active calls, and merges them into
 * one Page. If only one request succeeds, its result is returned alone. If both fail, the upcoming
 * call's error is returned and the active one is dropped.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallsFromAPIUseCase: IPaginatedAPIDataLoader<CallEntity>, KoinComponent {
    val getUpcomingCallsFromAPIUseCase by inject<GetUpcomingCallsFromAPIUseCase>()
    val getActiveCallsFromAPIUseCase by inject<GetActiveCallsFromAPIUseCase>()

    override suspend operator fun invoke(page: Int): Either<Page<CallEntity>> {
        // load upcoming and active calls, then merge them
        val resultUpcoming = getUpcomingCallsFromAPIUseCase(page)
        val resultActive = getActiveCallsFromAPIUseCase(page)
        return  when {
            // Upcoming results come first, followed by active ones, and count is the merged size.
            // For example, 3 upcoming and 2 active calls give 5 results with count 5. A null
            // active list counts as empty, but a null upcoming list gives an empty page with count
            // 0. next is always null here.
            resultUpcoming is Either.Success && resultActive is Either.Success -> {
                Either.Success(
                    Page(
                        results = (resultUpcoming.data.results?.plus(resultActive.data.results as Iterable<CallEntity>? ?: listOf())) ?: listOf(),
                        count = (resultUpcoming.data.results?.plus(resultActive.data.results as Iterable<CallEntity>? ?: listOf()))?.size ?: 0,
                        next = null
                    )
                )
            }
            resultUpcoming is Either.Error && resultActive is Either.Success -> resultActive
            resultUpcoming is Either.Success && resultActive is Either.Error -> resultUpcoming
            else -> Either.Error((resultUpcoming as Either.Error).exception)
        }
    }
}

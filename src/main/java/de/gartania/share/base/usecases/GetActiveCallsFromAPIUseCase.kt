/*
 * Loads one page of active calls from the API for the paginated API loader interface. It sets the
 * status of each returned call to ACTIVE and wraps the page, or any thrown Exception, in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetActiveCallsFromAPIUseCase : IPaginatedAPIDataLoader<CallEntity>, KoinComponent {
    private val callRepository: CallRepository by inject()
    
    override suspend operator fun invoke(page: Int): Either<Page<CallEntity>> {
        try {
            val result = callRepository
                .getActiveCalls(page = page)

            // results may be null; the safe call then skips the tagging, and the null list still
            // goes into the new Page.
            result.results?.forEach {
                it.status = CallPlannedState.ACTIVE
            }

            return Either.Success(Page(result.results, result.count, result.next))
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}

package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFutureCallsFromAPIUseCase() : IPaginatedAPIDataLoader<CallEntity>, KoinComponent {
    val callRepository by inject<CallRepository>()

    /**
     * Downloads the future calls from the backend.
     * Updates all downloaded calls with the status [CallPlannedState.FUTURE].
     *
     * @param page the requested page; it is not passed on to the repository
     */
    override suspend fun invoke(page: Int): Either<Page<CallEntity>> {
        return try {
            // The repository call takes no page or size, so every page index yields the same
            // result.
            val callsPage = callRepository.getFutureCalls()
            // Downloaded calls are marked FUTURE so the database loader, which filters by that
            // state, finds them once stored. A null result list is left as is.
            callsPage.results?.forEach { it.status = CallPlannedState.FUTURE }
            // The copy keeps only results, count and next from the fetched page.
            val updatedCallPage = Page(
                results = callsPage.results,
                count = callsPage.count,
                next = callsPage.next
            )
            Either.Success(updatedCallPage)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

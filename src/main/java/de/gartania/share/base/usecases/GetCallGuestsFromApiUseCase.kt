/*
 * Fetches one page of a call's guests from CallRepository, always asking for 100 per page, and
 * returns the outcome as Either instead of throwing. The call id is kept as state, so setParam
 * must run before the first invoke.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.GuestEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallGuestsFromApiUseCase : IPaginatedAPIDataLoader<GuestEntity>, KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 100
    }

    val callRepository: CallRepository by inject()

    /**
     * Stays -1 until setParam is called, and that value would be sent to the repository as is.
     */
    private var callId: Int = -1

    override suspend operator fun invoke(page: Int): Either<Page<GuestEntity>> {
        return try {
            val callTemplates = callRepository.getCallGuests(callId, page, API_PAGE_SIZE)
            Either.Success(callTemplates)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    fun setParam(callId: Int) {
        this.callId = callId
    }
}

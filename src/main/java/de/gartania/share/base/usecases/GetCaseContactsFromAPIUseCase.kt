/*
 * Fetches one page of a case's contacts from the repository and wraps it in Either, so a thrown
 * exception comes back as Either.Error instead of propagating. The caller assigns caseId first,
 * and every page asks for 60 items.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * caseId given from using class
 */
class GetCaseContactsFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    /**
     * Stays 0 until the caller assigns it, and invoke reads it on each call, so set it before
     * loading any page.
     */
    var caseId: Int = 0

    val caseRepository: CaseRepository by inject()

    override suspend fun invoke(page: Int): Either<Page<UserEntity>> =
        try {
            Either.Success(
                caseRepository.getCaseContacts(
                    caseId = caseId,
                    page = page,
                    pageSize = API_PAGE_SIZE
                )
            )
        } catch (ex: Exception) {
            Either.Error(ex)
        }

}

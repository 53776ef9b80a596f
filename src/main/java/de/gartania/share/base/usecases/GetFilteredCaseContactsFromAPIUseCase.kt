/*
 * Loads one page of a case's contacts from the server through CaseRepository, and returns either
 * the page or the caught exception as an Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.UserEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredCaseContactsFromAPIUseCase: IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

	val caseRepository: CaseRepository by inject()

	/**
	 * This value is read at each call, so set it before invoking.
	 */
	var caseId: Int = 0

	/**
	 * excludeObjectId is not used here.
	 */
	override suspend operator fun invoke(page: Int, searchTerm: String?, excludeObjectId: Int?): Either<Page<UserEntity>> = try {
		Either.Success(caseRepository.getFilteredCaseContacts(caseId, page, API_PAGE_SIZE, searchTerm))
	} catch (e: Exception) {
		Either.Error(e)
	}

	companion object {
		private const val API_PAGE_SIZE = 60
	}
}

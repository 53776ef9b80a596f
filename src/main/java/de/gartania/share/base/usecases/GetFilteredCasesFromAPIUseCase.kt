/*
 * Fetches one page of cases from the server through CaseRepository, sending the page number, a
 * fixed size of 60 and the optional search term.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredCasesFromAPIUseCase: IPaginatedSearchableAPIDataLoader<CaseEntity>, KoinComponent {

	val caseRepository: CaseRepository by inject()

	/**
	 * Any Exception is returned as Either.Error instead of being thrown, and excludeObjectId is
	 * not used.
	 */
	override suspend operator fun invoke(page: Int, searchTerm: String?, excludeObjectId: Int?): Either<Page<CaseEntity>> = try {
		Either.Success(caseRepository.getFilteredCases(page, API_PAGE_SIZE, searchTerm))
	} catch (e: Exception) {
		Either.Error(e)
	}

	companion object {
		private const val API_PAGE_SIZE = 60
	}
}

/*
 * Loads one page of a case's comments from the case repository for a paginated loader. Exceptions
 * come back as an Either error. setParam must run before invoke, because caseId starts at -1 and
 * is sent unchanged.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CommentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseCommentFromAPIUseCase : IPaginatedAPIDataLoader<CommentEntity>, KoinComponent {

    companion object {
        /**
         * Each request asks for 60 comments, and the caller controls only the page number.
         */
        private const val API_PAGE_SIZE = 60
    }

    val caseRepository: CaseRepository by inject()

    private var caseId: Int = -1

    fun setParam(caseId: Int) {
        this.caseId = caseId
    }

    /**
     * The page number goes to the repository unchanged.
     */
    override suspend operator fun invoke(page: Int): Either<Page<CommentEntity>> {
        return try {
            Either.Success(caseRepository.getCaseComments(
                caseId = caseId,
                page = page,
                pageSize = API_PAGE_SIZE,
            ))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

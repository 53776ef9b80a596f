/*
 * Fetches one page of workflows for an optional search term from the workflow repository and wraps
 * the result in an Either, so a failing request reaches the caller as an error value rather than a
 * thrown exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredWorkflowsFromAPIUseCase : IPaginatedSearchableAPIDataLoader<WorkflowEntity>, KoinComponent {
    val workflowRepository by inject<WorkflowRepository>()

    companion object {
        // Every workflow request asks for 60 entries per page.
        private const val API_PAGE_SIZE = 60
    }

    override suspend fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<WorkflowEntity>> = try {
        Either.Success(workflowRepository.getFilteredWorkflows(page, API_PAGE_SIZE, searchTerm))
    } catch (e: Exception) {
        Either.Error(e)
    }
}

/*
 * Requests one page of workflows from the repository with a fixed size of 60 as a paginated API
 * loader. Unlike the report loader, it needs no id and keeps no mutable state.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowsFromAPIUseCase : IPaginatedAPIDataLoader<WorkflowEntity>, KoinComponent {

    private val workflowRepository by inject<WorkflowRepository>()

    override suspend operator fun invoke(page: Int): Either<Page<WorkflowEntity>> {
        return try {
            val result = workflowRepository.getWorkflows(page, API_PAGE_SIZE)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}

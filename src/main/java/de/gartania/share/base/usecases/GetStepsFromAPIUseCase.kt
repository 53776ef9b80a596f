package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.StepEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GetStepsFromAPIUseCase
 *
 * Use case to get steps for a workflow
 *
 */
class GetStepsFromAPIUseCase : IPaginatedAPIDataLoader<StepEntity>, KoinComponent {

    companion object{
        private const val API_PAGE_SIZE = 60
    }

    /**
     * invoke
     *
     * @param page the page to load
     * @return [Either] with a success containing the [Page] data
     * or an [Exception] that occurred
     */
    override suspend operator fun invoke(page: Int) : Either<Page<StepEntity>> {
        return try {
            // Loads steps for whatever workflowId and revisionId are set at call time, both
            // defaulting to 1, so set them before invoking.
            Either.Success(workflowRepository.getSteps(workflowId, revisionId, page, 99999))
        } catch (e: Exception) {
            // Any Exception from the repository becomes an Error instead of propagating to the
            // pager.
            Either.Error(e)
        }
    }

    /**
     * Repository for workflows
     */
    val workflowRepository : WorkflowRepository by inject()

    /**
     * The workflow id.
     */
    var workflowId : Int = 1

    /**
     * The revision id.
     */
    var revisionId : Int = 1
}

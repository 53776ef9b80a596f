/*
 * Loads the ordered steps of one workflow revision from the API through the paginated loader
 * interface. It reads the mutable workflowId and revisionId, so callers must set them before
 * invoking.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.StepEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetOrderedStepsFromApiUsecase : IPaginatedAPIDataLoader<StepEntity>, KoinComponent {

    val workflowRepository : WorkflowRepository by inject()

    /**
     * Both ids are 1 until a caller assigns them.
     */
    var workflowId = 1
    var revisionId = 1
    /**
     * Whatever page is passed, each call asks the repository for the ordered steps of the current
     * workflowId and revisionId.
     */
    override suspend operator fun invoke(page: Int): Either<Page<StepEntity>> {
        return try {
            Either.Success(
                workflowRepository.getOrderedSteps(workflowId, revisionId))
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }

}

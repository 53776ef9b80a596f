/*
 * Fetches a single case from the repository and wraps the case, or any thrown exception, in
 * Either. Call setParam before invoke, or the request uses the default caseId of -1.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseDetailsFromApiUseCase : IAPIDataLoader<CaseEntity>, KoinComponent {

    val caseRepository: CaseRepository by inject()

    private var caseId: Int = -1

    override suspend fun invoke(): Either<CaseEntity> = try {
        Either.Success(caseRepository.getCase(caseId = caseId))
    } catch (ex: Exception) {
        Either.Error(ex)
    }

    fun setParam(caseId: Int) {
        this.caseId = caseId
    }
}

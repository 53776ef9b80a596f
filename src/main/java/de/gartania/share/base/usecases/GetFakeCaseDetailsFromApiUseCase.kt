/*
 * Waits a random whole number of seconds, then sets the given case's name and hands that same
 * object back in Either.Success; an exception during the wait is returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFakeCaseDetailsFromApiUseCase: KoinComponent {

    val caseRepository: CaseRepository by inject()

    private var caseId = -1

    suspend operator fun invoke(caseEntity: CaseEntity): Either<CaseEntity> {
        try {
            // nextInt(0, 10) yields 0 to 9, so the pause is 0 to 9000 ms; a draw of 4 gives 4000
            // ms.
            val delay = kotlin.random.Random.nextInt(0, 10) * 1000L
            delay(delay)
        } catch (e: Exception) {
            return Either.Error(e)
        }

        return try {
            caseEntity.name = "test"
            Either.Success(caseEntity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    fun setParam(caseId: Int) {
        this.caseId = caseId
    }
}

/*
 * Fetches one subcomponent from the repository by id and wraps the outcome in Either, so any
 * thrown Exception comes back as Either.Error instead of escaping.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SubcomponentEntity
import de.gartania.share.base.data.repository.SubcomponentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetSubcomponentDetailsFromApiUseCase : IAPIDataLoader<SubcomponentEntity>, KoinComponent {
    val subcomponentRepository: SubcomponentRepository by inject()

    /**
     * Stays -1 until setParam is called, so setParam must run before invoke or the repository is
     * queried with -1.
     */
    private var subcomponentId: Int = -1

    override suspend fun invoke(): Either<SubcomponentEntity> {
        return try {
            Either.Success(subcomponentRepository.getSubcomponentByID(subcomponentId))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    fun setParam(subcomponentId: Int){
        this.subcomponentId = subcomponentId
    }
}

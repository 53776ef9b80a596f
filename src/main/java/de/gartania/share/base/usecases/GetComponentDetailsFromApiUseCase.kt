/*
 * Loads one component's details from the injected component repository, using the id given to
 * setParam.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ComponentEntity
import de.gartania.share.base.data.repository.ComponentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetComponentDetailsFromApiUseCase : IAPIDataLoader<ComponentEntity>, KoinComponent {
    val componentRepository: ComponentRepository by inject()
    /**
     * Stays -1 until setParam runs; invoking first requests component -1.
     */
    private var componentId: Int = -1

    /**
     * Exceptions are returned as Either.Error.
     */
    override suspend operator fun invoke(): Either<ComponentEntity> {
        return try {
            // Reads componentId at call time, so a later setParam changes what the next invoke
            // loads.
            Either.Success(componentRepository.getComponentByID(componentId))
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

    fun setParam(componentId: Int) {
        this.componentId = componentId
    }
}

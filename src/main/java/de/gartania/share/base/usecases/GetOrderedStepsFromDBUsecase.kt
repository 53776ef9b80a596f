/*
 * Serves steps from the local Room database as a PagingSource. The caller sets orderedSteps, which
 * both chooses the ids to load and gives each step's position in the order.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.StepEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetOrderedStepsFromDBUsecase : IPaginatedDBDataLoader<StepEntity>, KoinComponent {
    val database: ShareDatabase by inject()
    var orderedSteps : Array<StepEntity>? = null

    override operator fun invoke(): PagingSource<Int, StepEntity> {
        // While orderedSteps is still null, an empty id array is passed, so no ids are queried.
        return database.stepDao().loadAllByIds(orderedSteps?.map { it.id }?.toIntArray() ?: intArrayOf())
    }

    /**
     * Returns the index of the first matching id, or null if none matches or orderedSteps is
     * unset. For example, ids [7, 3] with stepId 3 give 1.
     */
    fun getStepIndex(stepId:Int):Int?{
        orderedSteps?.forEachIndexed { index, stepEntity ->
            if(stepEntity.id == stepId){
                return index
            }
        }
        return null
    }
}

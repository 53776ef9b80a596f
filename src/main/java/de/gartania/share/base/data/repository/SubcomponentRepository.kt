/*
 * Loads one subcomponent by id and deletes documents from a component by passing each call to the
 * Koin-injected subcomponent service.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.SubcomponentEntity
import de.gartania.share.base.data.service.SubcomponentService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubcomponentRepository: KoinComponent {
    /**
     * Public, unlike the private services of the other repositories.
     */
    val subcomponentService by inject<SubcomponentService>()

    suspend fun getSubcomponentByID(subcomponentId: Int): SubcomponentEntity {
        return subcomponentService.getSubcomponentByID(subcomponentId)
    }

    /**
     * Returns nothing, so a failure shows only as an exception from the service.
     */
    suspend fun deleteSubComponentDocument(componentId: Int, documentId: Int) {
        subcomponentService.deleteSubComponentDocument(componentId, documentId)
    }
}

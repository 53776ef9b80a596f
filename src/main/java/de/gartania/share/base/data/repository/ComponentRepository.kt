package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.ComponentEntity
import de.gartania.share.base.data.service.ComponentService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Repository for managing components.
 * Provides methods to interact with the component service.
 */
class ComponentRepository : KoinComponent {
    /**
     * Injected lazily by Koin; resolution happens on the first repository call.
     */
    val componentService by inject<ComponentService>()

    /**
     * Retrieves a component by its ID.
     *
     * @param componentId The ID of the component to retrieve.
     * @return The ComponentEntity with the specified ID.
     */
    suspend fun getComponentByID(
        componentId: Int
    ): ComponentEntity {
        // Any service exception propagates unchanged; no retry or fallback.
        return componentService.getComponentByID(componentId)
    }

    /**
     * Deletes a component document by its ID.
     *
     * @param componentId The ID of the component whose document is to be deleted.
     * @param documentId The ID of the document to delete.
     */
    suspend fun deleteComponentDocument(
        componentId: Int,
        documentId: Int
    ) {
        // Returns nothing, so success shows only as the absence of an exception.
        componentService.deleteComponentDocument(componentId, documentId)
    }
}

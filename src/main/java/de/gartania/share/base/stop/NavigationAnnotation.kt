/*
 * Adds a navigation annotation to the call model instance that the view model's provider currently
 * holds.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.entity.WSCallAnnotation

internal suspend fun addNavigationAnnotation(
    viewModel: PublishViewModel,
    annotation: WSCallAnnotation
) {
    viewModel.callModelProvider.instance.addNavAnnotation(annotation)
}

/*
 * Fetches a static annotation from the given URL through ActiveCallService and returns only its
 * params as a freehand annotation. Any exception during the request is returned as Either.Error.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.data.service.ActiveCallService
import org.koin.core.component.KoinComponent

class DownloadStaticAnnotationModelUseCase : KoinComponent {

    suspend operator fun invoke(
        activeCallService: ActiveCallService,
        url: String
    ): Either<WSCallFreehandAnnotation> = try {
        Either.Success(activeCallService.getStaticAnnotation(url).params)
    } catch (e: Exception) {
        Either.Error(e)
    }

}

package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.NotificationsService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the NotificationsService; the provider is named provideNotificationService, singular,
 * unlike this type's name.
 */
internal object NotificationsServiceDefinition : (Scope, ParametersHolder) -> NotificationsService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideNotificationService(scope.get(Api::class, null, null))
}

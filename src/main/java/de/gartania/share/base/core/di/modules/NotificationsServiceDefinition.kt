/*
 * Supplies NotificationsService to Koin by passing the scope's unqualified Retrofit to
 * KoinModule.provideNotificationService, which is singular here; parameters are ignored.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.NotificationsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NotificationsServiceDefinition : (Scope, ParametersHolder) -> NotificationsService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideNotificationService(scope.get(Retrofit::class, null, null))
}

/*
 * Produces a ChatService for Koin: the scope's unqualified Retrofit goes to
 * KoinModule.provideChatService, and any injection parameters are ignored.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ChatService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChatServiceDefinition : (Scope, ParametersHolder) -> ChatService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideChatService(scope.get(Retrofit::class, null, null))
}

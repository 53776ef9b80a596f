package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ChatService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the ChatService from the Api resolved in this scope, with no qualifier and no parameters.
 */
internal object ChatServiceDefinition : (Scope, ParametersHolder) -> ChatService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideChatService(scope.get(Api::class, null, null))
}

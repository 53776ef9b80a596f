package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.RequestNewPasswordService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the RequestNewPasswordService from the scope's unqualified Api; resolution fails if no
 * Api is bound in the scope.
 */
internal object RequestNewPasswordServiceDefinition : (Scope, ParametersHolder) -> RequestNewPasswordService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideRequestNewPasswordService(scope.get(Api::class, null, null))
}

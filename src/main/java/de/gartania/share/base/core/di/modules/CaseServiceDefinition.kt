/*
 * Creates the CaseService from the scope's Retrofit through KoinModule.provideCaseService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.CaseService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CaseServiceDefinition : (Scope, ParametersHolder) -> CaseService {
    /**
     * Qualifier and lookup parameters are both null, so only the unqualified Retrofit binding can
     * satisfy this.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideCaseService(scope.get(Retrofit::class, null, null))
}

/*
 * Produces a GetGuestCompanyUseCase whenever called by resolving it through Koin with the optional
 * qualifier and parameter factory; resolution is deferred until invoke, so a missing definition
 * surfaces only then.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.GetGuestCompanyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetGuestCompanyInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<GetGuestCompanyUseCase> {
    override operator fun invoke(): GetGuestCompanyUseCase = getScope().get<GetGuestCompanyUseCase>(GetGuestCompanyUseCase::class, qualifier, parameters)

    /**
     * Uses the component's own scope for KoinScopeComponent instances and the root scope for every
     * other KoinComponent.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

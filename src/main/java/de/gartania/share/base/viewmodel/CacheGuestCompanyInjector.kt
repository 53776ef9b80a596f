/*
 * Lazily supplies a CacheGuestCompanyUseCase: each invoke resolves it from Koin again, passing the
 * optional qualifier and parameter factory unchanged, so no instance is held by this class itself.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.CacheGuestCompanyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CacheGuestCompanyInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<CacheGuestCompanyUseCase> {
    override operator fun invoke(): CacheGuestCompanyUseCase = getScope().get<CacheGuestCompanyUseCase>(CacheGuestCompanyUseCase::class, qualifier, parameters)

    /**
     * The scope is chosen on every call: the component's own scope if it has one, otherwise Koin's
     * root scope.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

/*
 * Resolves a CacheGuestUsernameUseCase from Koin each time it is invoked, forwarding the optional
 * qualifier and parameter factory; with both left null the lookup is by type alone, and Koin
 * throws if nothing matches.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.CacheGuestUsernameUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CacheGuestUsernameInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<CacheGuestUsernameUseCase> {
    override operator fun invoke(): CacheGuestUsernameUseCase = getScope().get<CacheGuestUsernameUseCase>(CacheGuestUsernameUseCase::class, qualifier, parameters)

    /**
     * A KoinScopeComponent resolves from its own scope; any other component falls back to the root
     * scope.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

/*
 * Acts as a deferred getter for GetSelfFromAPIUseCase: invoking it performs a Koin lookup by type,
 * qualifier and optional parameters, and repeats that lookup on each call rather than storing the
 * result.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.GetSelfFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetSelfFromAPIInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<GetSelfFromAPIUseCase> {
    override operator fun invoke(): GetSelfFromAPIUseCase = getScope().get<GetSelfFromAPIUseCase>(GetSelfFromAPIUseCase::class, qualifier, parameters)

    /**
     * Scoped components get their own scope searched; plain KoinComponent instances use the root
     * scope instead.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

/*
 * Hands out a CachePlatformUseCase on demand by asking Koin at every invoke, so holders of this
 * function defer resolution until they actually call it; qualifier and parameters are forwarded as
 * given.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.CachePlatformUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CachePlatformInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<CachePlatformUseCase> {
    override operator fun invoke(): CachePlatformUseCase = getScope().get<CachePlatformUseCase>(CachePlatformUseCase::class, qualifier, parameters)

    /**
     * Picks the component's scope when it is a KoinScopeComponent, else the root scope of its Koin
     * instance.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

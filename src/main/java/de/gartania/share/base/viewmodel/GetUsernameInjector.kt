/*
 * Each call resolves a GetUsernameUseCase from Koin with the given qualifier and parameter
 * factory; nothing is cached here, and Koin throws at invoke time if no matching definition
 * exists.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.GetUsernameUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetUsernameInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<GetUsernameUseCase> {
    override operator fun invoke(): GetUsernameUseCase = getScope().get<GetUsernameUseCase>(GetUsernameUseCase::class, qualifier, parameters)

    /**
     * Resolves within the component's scope when it has one, otherwise within the root scope of
     * its Koin instance.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

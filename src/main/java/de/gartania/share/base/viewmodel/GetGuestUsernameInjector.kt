/*
 * Lazily resolves a GetGuestUsernameUseCase from Koin on every invoke, forwarding the optional
 * qualifier and parameter factory, so the caller chooses when the lookup happens and this class
 * keeps no instance.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.GetGuestUsernameUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetGuestUsernameInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<GetGuestUsernameUseCase> {
    override operator fun invoke(): GetGuestUsernameUseCase = getScope().get<GetGuestUsernameUseCase>(GetGuestUsernameUseCase::class, qualifier, parameters)

    /**
     * Scope choice: the component's own scope if it implements KoinScopeComponent, otherwise the
     * global root scope.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

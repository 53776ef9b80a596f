/*
 * Each invoke fetches a ChangePlatformUseCase from Koin, using the stored qualifier and, when
 * present, the parameter factory, which Koin calls during that lookup; nothing is remembered
 * between calls.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChangePlatformInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<ChangePlatformUseCase> {
    override operator fun invoke(): ChangePlatformUseCase = getScope().get<ChangePlatformUseCase>(ChangePlatformUseCase::class, qualifier, parameters)

    /**
     * Scoped components resolve within their own scope, unscoped ones within the root scope,
     * decided anew per call.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

/*
 * Resolves the Moshi instance from Koin each time it is invoked, forwarding the qualifier and
 * parameters unchanged.
 */
package de.gartania.share.base.viewmodel

import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WebSocketViewModelInject3(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        // Scope choice mirrors the OkHttpClient and HttpUrl lookups: the component's own scope
        // first, then the Koin root scope.
        val scope = (thisInject as? KoinScopeComponent)?.scope
            ?: thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(Reflection.getOrCreateKotlinClass(Moshi::class.java), qualifier, parameters)
    }
}

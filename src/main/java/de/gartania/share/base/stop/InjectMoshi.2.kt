package de.gartania.share.base.stop

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMoshi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> Moshi {
    override fun invoke(): Moshi {
        // Scope components resolve from their own scope; plain components fall back to the root
        // scope.
        val scope  = when(component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Resolution is deferred until invoke, so each call looks Moshi up again.
        return scope.get(Moshi::class, qualifier, parameters)
    }
}

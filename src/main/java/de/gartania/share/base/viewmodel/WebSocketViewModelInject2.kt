package de.gartania.share.base.viewmodel

import fr.Qualifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import mm.Function0
import rp.v_2
import xq.KoinComponent
import xq.KoinScopeComponent

class WebSocketViewModelInject2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        // A scoped component resolves from its own scope, any other from the root scope of its
        // Koin instance.
        val scope = (thisInject as? KoinScopeComponent)?.scope
            ?: ((thisInject as KoinComponent).getKoin().scopeRegistry.rootScope)
        return scope.g(Reflection.getOrCreateKotlinClass(v_2::class.java), qualifier, parameters)
    }
}

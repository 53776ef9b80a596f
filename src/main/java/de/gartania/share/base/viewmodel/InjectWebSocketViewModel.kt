package de.gartania.share.base.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Looks up a WebSocketViewModel in Koin on every invoke, using the stored qualifier and optional
 * parameter supplier.
 */
class InjectWebSocketViewModel(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<Any?> {
	override fun invoke(): WebSocketViewModel? {
		// Scoped components resolve from their own scope, letting scope-bound definitions apply;
		// others use the root scope.
		val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		
		return scope.get(WebSocketViewModel::class, qualifier, parameters)
	}
}

package de.gartania.share.base.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model via Koin on each call. Identity is governed by the Koin definition, not
 * by Android view model ownership.
 */
class ProductsViewModelInject26(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> WebSocketViewModel {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): WebSocketViewModel {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// Koin throws if no definition matches. The parameters lambda is forwarded unchanged to
		// the definition.
		return scope.get(WebSocketViewModel::class, injectQualifier, injectParameters)
	}
}

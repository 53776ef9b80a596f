package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the session manager each time it is invoked. Whether every caller sees the same session
 * depends on the Koin definition being single or scoped.
 */
class ProductsViewModelInject27(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> SessionManager {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): SessionManager {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// Lookup fails with a Koin exception if the type is unregistered under the qualifier.
		// Parameters are passed through untouched.
		return scope.get(SessionManager::class, injectQualifier, injectParameters)
	}
}

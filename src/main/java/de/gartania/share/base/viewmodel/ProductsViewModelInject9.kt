/*
 * Exposes GetComponentDetailsFromApiUseCase as the result of a callable object. The object asks
 * Koin for the use case at call time, using the stored component, qualifier and parameter
 * supplier.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetComponentDetailsFromApiUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject9(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetComponentDetailsFromApiUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetComponentDetailsFromApiUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// When injectQualifier is set, only the definition registered under that qualifier can
		// satisfy the request.
		return scope.get(GetComponentDetailsFromApiUseCase::class, injectQualifier, injectParameters)
	}
}

/*
 * Provides GetProductFromAPIUseCase by deferring to Koin each time it is called, so the result
 * follows whatever definition is registered at that point.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject5(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetProductFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetProductFromAPIUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// A missing definition surfaces here as a Koin exception at call time, not when this
		// object is built.
		return scope.get(GetProductFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

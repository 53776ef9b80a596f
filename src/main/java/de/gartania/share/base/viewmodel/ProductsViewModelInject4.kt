/*
 * Lets callers obtain GetProductsFromAPIUseCase lazily: invoking the object asks Koin for it and
 * chooses the scope at that moment.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject4(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetProductsFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetProductsFromAPIUseCase {
		// Because the scope is picked per call, a scoped component's scope must still be open when
		// invoke runs, or Koin fails the lookup.
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		return scope.get(GetProductsFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

/*
 * Wraps one Koin lookup of GetFilteredProductsFromAPIUseCase in a callable object. The component,
 * optional qualifier and optional parameter supplier are fixed at construction and read on every
 * invoke.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetFilteredProductsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject3(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetFilteredProductsFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetFilteredProductsFromAPIUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// Resolution uses the KClass plus the qualifier, so a null qualifier matches only the
		// default, unnamed binding.
		return scope.get(GetFilteredProductsFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

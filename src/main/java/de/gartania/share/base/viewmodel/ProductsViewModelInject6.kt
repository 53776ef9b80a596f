/*
 * Resolves GetProductByCodeFromAPIUseCase through Koin whenever invoked. Because the class
 * implements the function type, it fits in wherever a plain supplier lambda is accepted.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductByCodeFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Both the qualifier and the parameter supplier may be null, which means no name and no injected
 * parameters.
 */
class ProductsViewModelInject6 (
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetProductByCodeFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetProductByCodeFromAPIUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		return scope.get(GetProductByCodeFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

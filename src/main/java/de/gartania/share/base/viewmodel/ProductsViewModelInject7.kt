/*
 * Supplies GetProductDocumentsFromAPIUseCase from Koin on each invoke. It first picks a scope,
 * then looks the type up there with the stored qualifier and parameters.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductDocumentsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject7(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetProductDocumentsFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetProductDocumentsFromAPIUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// The lookup is keyed by the use case's class, so the result comes back already typed and
		// needs no cast.
		return scope.get(GetProductDocumentsFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

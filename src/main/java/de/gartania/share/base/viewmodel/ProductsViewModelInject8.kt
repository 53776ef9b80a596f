/*
 * Turns a Koin lookup of GetProductDocumentsFromDBUseCase into a reusable () -> function. Every
 * call resolves again, and nothing is stored between calls.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductDocumentsFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject8(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetProductDocumentsFromDBUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetProductDocumentsFromDBUseCase {
		// The root scope is reached through getKoin(), so a plain component needs a started Koin
		// instance for this to succeed.
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		return scope.get(GetProductDocumentsFromDBUseCase::class, injectQualifier, injectParameters)
	}
}

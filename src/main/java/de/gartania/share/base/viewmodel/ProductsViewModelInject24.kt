/*
 * Acts as a () -> InsertFileToDBUseCase that fetches the use case from Koin on each call instead
 * of holding an instance itself.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.fileManagement.InsertFileToDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject24(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> InsertFileToDBUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): InsertFileToDBUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// The parameter supplier is passed on as a lambda and is not evaluated here; Koin decides
		// when to call it.
		return scope.get(InsertFileToDBUseCase::class, injectQualifier, injectParameters)
	}
}

/*
 * Gives call-time access to GetFileFromDBUseCase through the function type () ->
 * GetFileFromDBUseCase, backed by Koin. Nothing is cached between invocations.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.fileManagement.GetFileFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject25(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetFileFromDBUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetFileFromDBUseCase {
		// The is-check also smart-casts injectComponent, so its scope property can be read without
		// an explicit cast.
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		return scope.get(GetFileFromDBUseCase::class, injectQualifier, injectParameters)
	}
}

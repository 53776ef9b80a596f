/*
 * Builds a Koin-backed provider function for GetFilteredProductParticipantsAndTeamsFromAPIUseCase.
 * The qualifier and parameter lambda given at construction are reused unchanged on every invoke.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetFilteredProductParticipantsAndTeamsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject22(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetFilteredProductParticipantsAndTeamsFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetFilteredProductParticipantsAndTeamsFromAPIUseCase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// A null qualifier asks for the unqualified definition. If Koin has no matching
		// definition, this call throws rather than returning null.
		return scope.get(GetFilteredProductParticipantsAndTeamsFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

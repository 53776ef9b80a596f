/*
 * Supplies a GetProductParticipantsAndTeamsFromAPIUseCase from Koin on demand. It can be passed
 * anywhere a () -> GetProductParticipantsAndTeamsFromAPIUseCase is expected, and each invoke
 * chooses the scope and looks the use case up again.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductParticipantsAndTeamsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelInject21(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> GetProductParticipantsAndTeamsFromAPIUseCase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): GetProductParticipantsAndTeamsFromAPIUseCase {
		// The check runs on every call, so the scope is read when invoked, not when constructed.
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		return scope.get(GetProductParticipantsAndTeamsFromAPIUseCase::class, injectQualifier, injectParameters)
	}
}

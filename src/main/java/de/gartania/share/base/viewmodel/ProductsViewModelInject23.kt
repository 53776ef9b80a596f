package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.ShareDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the database on each invoke. Whether callers share one database object depends entirely
 * on how the Koin module declares it.
 */
class ProductsViewModelInject23(
	val injectComponent: KoinComponent,
	val injectQualifier: Qualifier?,
	val injectParameters: (() -> ParametersHolder)?
) : () -> ShareDatabase {
	// Resolves from the component's own scope if it has one, else from the root scope
	override fun invoke(): ShareDatabase {
		val scope = if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope
		// Koin throws if the database type is not registered under the given qualifier. Any
		// parameters are forwarded unchanged to its definition.
		return scope.get(ShareDatabase::class, injectQualifier, injectParameters)
	}
}

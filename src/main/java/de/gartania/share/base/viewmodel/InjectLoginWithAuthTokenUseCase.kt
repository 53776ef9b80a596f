package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.auth.LoginWithAuthTokenUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves a LoginWithAuthTokenUseCase via Koin on every invocation, so callers can defer the
 * lookup behind a no-argument function.
 */
class InjectLoginWithAuthTokenUseCase(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<Any?> {
	override fun invoke(): LoginWithAuthTokenUseCase? {
		// The component's own scope is used when it is a KoinScopeComponent, otherwise the Koin
		// root scope.
		val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		
		// Koin throws when nothing matches the type and qualifier.
		return scope.get(LoginWithAuthTokenUseCase::class, qualifier, parameters)
	}
}

package de.gartania.share.base.viewmodel

import android.content.SharedPreferences

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Fetches SharedPreferences from Koin each time it is invoked, forwarding the qualifier, which can
 * distinguish several registered preference files.
 */
class InjectSharedPreferences(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<Any?> {
	override fun invoke(): SharedPreferences? {
		// A scoped component resolves from its own scope; any other component uses the root scope.
		val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		
		return scope.get(SharedPreferences::class, qualifier, parameters)
	}
}

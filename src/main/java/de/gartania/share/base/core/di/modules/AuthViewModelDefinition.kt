/*
 * Koin definition that builds an AuthViewModel, ignoring the parameters holder; each invocation
 * constructs a new instance.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.viewmodel.AuthViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthViewModelDefinition : Function2<Scope, ParametersHolder, AuthViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthViewModel = AuthViewModel()
}

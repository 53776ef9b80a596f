/*
 * Gives Koin a definition for AuthenticationRepository; each invocation ignores the scope and
 * parameters and returns a new instance from the no-argument constructor.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.AuthenticationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object AuthenticationRepositoryDefinition : Function2<Scope, ParametersHolder, AuthenticationRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): AuthenticationRepository = AuthenticationRepository()
}

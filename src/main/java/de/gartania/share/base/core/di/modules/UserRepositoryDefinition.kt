/*
 * Koin definition that builds a new UserRepository each time it runs, ignoring both the scope and
 * the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.UserRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object UserRepositoryDefinition : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserRepository = UserRepository()
}

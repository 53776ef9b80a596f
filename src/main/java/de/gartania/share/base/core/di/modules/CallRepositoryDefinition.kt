/*
 * Koin definition that builds a new CallRepository on every invocation, using neither the scope
 * nor the supplied parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.CallRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object CallRepositoryDefinition : Function2<Scope, ParametersHolder, CallRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CallRepository = CallRepository()
}

/*
 * Koin definition that builds a new SSORepository on each invocation, ignoring the scope and
 * parameters it receives.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.SSORepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object SSORepositoryDefinition : Function2<Scope, ParametersHolder, SSORepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SSORepository = SSORepository()
}

/*
 * Koin definition that creates a new ConfigRepository on each invocation, taking nothing from the
 * scope or the parameters holder.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.ConfigRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object ConfigRepositoryDefinition : Function2<Scope, ParametersHolder, ConfigRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ConfigRepository = ConfigRepository()
}

/*
 * Koin definition for ComponentRepository: every invocation constructs a new instance without
 * arguments, so no dependencies are pulled from the scope.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.ComponentRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object ComponentRepositoryDefinition : Function2<Scope, ParametersHolder, ComponentRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ComponentRepository = ComponentRepository()
}

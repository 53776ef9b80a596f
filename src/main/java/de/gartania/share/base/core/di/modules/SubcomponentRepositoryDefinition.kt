/*
 * Koin definition for SubcomponentRepository that constructs a new instance per invocation and
 * reads nothing from the scope or the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.SubcomponentRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object SubcomponentRepositoryDefinition : Function2<Scope, ParametersHolder, SubcomponentRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SubcomponentRepository = SubcomponentRepository()
}

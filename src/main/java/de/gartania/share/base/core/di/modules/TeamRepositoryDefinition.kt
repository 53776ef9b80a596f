/*
 * Koin definition that builds a new TeamRepository each time it runs, ignoring both the scope and
 * the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.TeamRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object TeamRepositoryDefinition : Function2<Scope, ParametersHolder, TeamRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): TeamRepository = TeamRepository()
}

/*
 * Gives Koin a definition lambda that constructs GetUsersFromDBUseCase each time it runs, ignoring
 * scope and parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetUsersFromDBUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun GetUsersFromDBUseCaseDefinition() =
    { _: Scope, _: ParametersHolder -> GetUsersFromDBUseCase() }

/*
 * Supplies a Koin definition lambda that ignores both scope and parameters and constructs a new
 * GetUsersExceptMySelfFromDBUseCase each time it runs.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetUsersExceptMySelfFromDBUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun GetUsersExceptMySelfFromDBUseCaseDefinition() =
    { _: Scope, _: ParametersHolder -> GetUsersExceptMySelfFromDBUseCase() }

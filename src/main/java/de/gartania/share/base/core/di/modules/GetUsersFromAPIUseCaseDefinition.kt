/*
 * Gives Koin a definition lambda that creates GetUsersFromAPIUseCase without resolving anything
 * from the scope or parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetUsersFromAPIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun GetUsersFromAPIUseCaseDefinition() =
    { _: Scope, _: ParametersHolder -> GetUsersFromAPIUseCase() }

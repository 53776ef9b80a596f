/*
 * Gives Koin a definition lambda that creates GetWorkflowFromAPIUseCase without looking up any
 * dependency in the scope or parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetWorkflowFromAPIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun GetWorkflowFromAPIUseCaseDefinition() =
    { _: Scope, _: ParametersHolder -> GetWorkflowFromAPIUseCase() }

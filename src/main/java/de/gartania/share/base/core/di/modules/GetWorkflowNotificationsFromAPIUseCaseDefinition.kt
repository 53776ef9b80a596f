/*
 * Supplies a Koin definition lambda that constructs GetWorkflowNotificationsFromAPIUseCase each
 * time it runs, ignoring both the scope and any passed parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetWorkflowNotificationsFromAPIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun GetWorkflowNotificationsFromAPIUseCaseDefinition() =
    { _: Scope, _: ParametersHolder -> GetWorkflowNotificationsFromAPIUseCase() }

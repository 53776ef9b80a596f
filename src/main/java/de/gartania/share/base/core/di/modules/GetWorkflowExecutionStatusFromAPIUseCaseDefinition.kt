/*
 * Supplies a Koin definition lambda that constructs GetWorkflowExecutionStatusFromAPIUseCase each
 * time it runs, ignoring both the scope and any passed parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun GetWorkflowExecutionStatusFromAPIUseCaseDefinition() =
    { _: Scope, _: ParametersHolder -> GetWorkflowExecutionStatusFromAPIUseCase() }

/*
 * Supplies a Koin definition lambda that creates GetWorkflowRevisionFromAPIUseCase without
 * resolving dependencies.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetWorkflowRevisionFromAPIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lambda is typed as (Scope, ParametersHolder), which Kotlin accepts wherever Koin expects a
 * Scope-receiver definition.
 */
fun GetWorkflowRevisionFromAPIUseCaseDefinition(): (Scope, ParametersHolder) -> GetWorkflowRevisionFromAPIUseCase {
    return { _: Scope, _: ParametersHolder ->
        GetWorkflowRevisionFromAPIUseCase()
    }
}

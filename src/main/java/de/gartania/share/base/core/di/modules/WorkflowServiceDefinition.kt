package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.WorkflowService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the WorkflowService from the Api resolved in this scope, with no qualifier and no
 * parameters.
 */
internal object WorkflowServiceDefinition : (Scope, ParametersHolder) -> WorkflowService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideWorkflowService(scope.get(Api::class, null, null))
}

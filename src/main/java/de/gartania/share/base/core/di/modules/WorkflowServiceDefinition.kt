/*
 * Koin definition for WorkflowService that resolves Retrofit from the calling scope and passes it
 * to KoinModule.provideWorkflowService, leaving parameters unused.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.WorkflowService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object WorkflowServiceDefinition : (Scope, ParametersHolder) -> WorkflowService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideWorkflowService(scope.get(Retrofit::class, null, null))
}

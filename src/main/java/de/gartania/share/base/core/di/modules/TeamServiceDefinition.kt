package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.TeamService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the TeamService from the Api resolved in this scope, with no qualifier and no parameters.
 */
internal object TeamServiceDefinition : (Scope, ParametersHolder) -> TeamService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideTeamService(scope.get(Api::class, null, null))
}

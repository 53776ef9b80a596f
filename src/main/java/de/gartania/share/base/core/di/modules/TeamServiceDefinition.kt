/*
 * Koin definition for TeamService that passes the scope's unqualified Retrofit to
 * KoinModule.provideTeamService and ignores the parameter holder.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.TeamService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TeamServiceDefinition : (Scope, ParametersHolder) -> TeamService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideTeamService(scope.get(Retrofit::class, null, null))
}

/*
 * Koin definition that constructs a VersionRepository but declares its result as the
 * IVersionRepository interface, so consumers see only IVersionRepository.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.IVersionRepository
import de.gartania.share.base.data.repository.VersionRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope


internal object VersionRepositoryDefinition : Function2<Scope, ParametersHolder, IVersionRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): IVersionRepository = VersionRepository()
}

/*
 * Koin definition for LicenseRepository that constructs a new instance on every invocation and
 * reads nothing from the scope or parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.LicenseRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object LicenseRepositoryDefinition : Function2<Scope, ParametersHolder, LicenseRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): LicenseRepository = LicenseRepository()
}

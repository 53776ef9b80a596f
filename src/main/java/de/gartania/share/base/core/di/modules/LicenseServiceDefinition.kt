/*
 * Koin definition that builds a new LicenseService each time it runs, without touching the scope
 * or the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.LicenseService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope


internal object LicenseServiceDefinition : Function2<Scope, ParametersHolder, LicenseService> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): LicenseService = LicenseService()
}

/*
 * Koin definition that creates a fresh PiPModeStateProvider each time it runs and reads nothing
 * from the scope or the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.stop.PiPModeStateProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PiPModeStateProviderDefinition : Function2<Scope, ParametersHolder, PiPModeStateProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PiPModeStateProvider = PiPModeStateProvider()
}

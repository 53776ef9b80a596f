/*
 * Koin definition that constructs a new CallModelProvider on every invocation, taking nothing from
 * the scope or the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.stop.CallModelProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CallModelProviderDefinition : Function2<Scope, ParametersHolder, CallModelProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CallModelProvider = CallModelProvider()
}

/*
 * Koin definition that creates a new SsoViewModel on every invocation, with no arguments taken
 * from the scope or parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.viewmodel.SsoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object SsoViewModelDefinition : Function2<Scope, ParametersHolder, SsoViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SsoViewModel = SsoViewModel()
}

/*
 * Koin definition that creates a new WebSocketViewModel on every invocation, with nothing read
 * from the scope or the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.viewmodel.WebSocketViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object WebSocketViewModelDefinition : Function2<Scope, ParametersHolder, WebSocketViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): WebSocketViewModel = WebSocketViewModel()
}

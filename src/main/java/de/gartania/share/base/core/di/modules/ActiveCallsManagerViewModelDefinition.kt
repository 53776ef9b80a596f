/*
 * Gives Koin a definition that ignores the scope and parameters and builds a new
 * ActiveCallsManagerViewModel with its no-argument constructor each time it runs.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object ActiveCallsManagerViewModelDefinition : Function2<Scope, ParametersHolder, ActiveCallsManagerViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ActiveCallsManagerViewModel = ActiveCallsManagerViewModel()
}

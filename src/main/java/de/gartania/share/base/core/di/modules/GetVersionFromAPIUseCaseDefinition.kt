/*
 * Supplies a Koin definition lambda that builds GetVersionFromAPIUseCase from a single dependency
 * looked up in the scope.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.GetVersionFromAPIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * scope.get() infers its type from the constructor parameter, so a matching definition must be
 * loaded or resolution fails.
 */
fun GetVersionFromAPIUseCaseDefinition() =
    { scope: Scope, _: ParametersHolder -> GetVersionFromAPIUseCase(scope.get()) }

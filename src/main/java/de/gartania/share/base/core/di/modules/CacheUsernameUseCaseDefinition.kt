/*
 * Supplies a Koin definition lambda that builds a CacheUsernameUseCase without reading the scope
 * or parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.auth.CacheUsernameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun CacheUsernameUseCaseDefinition() = { _: Scope, _: ParametersHolder -> CacheUsernameUseCase() }

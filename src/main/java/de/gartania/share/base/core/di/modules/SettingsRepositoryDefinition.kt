/*
 * Koin definition that returns a fresh SettingsRepository per invocation, using neither the scope
 * nor the supplied parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SettingsRepository = SettingsRepository()
}

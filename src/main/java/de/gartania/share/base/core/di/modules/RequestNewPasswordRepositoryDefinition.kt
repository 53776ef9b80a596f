/*
 * Koin definition for RequestNewPasswordRepository; each invocation returns a new instance from
 * the no-argument constructor and reads neither the scope nor the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.RequestNewPasswordRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object RequestNewPasswordRepositoryDefinition : Function2<Scope, ParametersHolder, RequestNewPasswordRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RequestNewPasswordRepository = RequestNewPasswordRepository()
}

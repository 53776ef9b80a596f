/*
 * Koin definition that builds a new CaseRepository on every invocation, using neither the scope
 * nor the supplied parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.CaseRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object CaseRepositoryDefinition : Function2<Scope, ParametersHolder, CaseRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CaseRepository = CaseRepository()
}

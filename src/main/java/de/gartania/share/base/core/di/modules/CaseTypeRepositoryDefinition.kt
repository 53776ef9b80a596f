/*
 * Koin definition that creates a CaseTypeRepository with its no-argument constructor each time it
 * runs, ignoring scope and parameters alike.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.CaseTypeRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object CaseTypeRepositoryDefinition : Function2<Scope, ParametersHolder, CaseTypeRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CaseTypeRepository = CaseTypeRepository()
}

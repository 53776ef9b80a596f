/*
 * Koin definition that builds a new FileRepository per invocation, ignoring both the scope and the
 * supplied parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.FileRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object FileRepositoryDefinition : Function2<Scope, ParametersHolder, FileRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FileRepository = FileRepository()
}

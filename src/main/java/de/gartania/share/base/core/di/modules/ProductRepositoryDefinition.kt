/*
 * Koin definition that creates a ProductRepository through its no-argument constructor on every
 * invocation, ignoring the scope and parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.ProductRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object ProductRepositoryDefinition : Function2<Scope, ParametersHolder, ProductRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ProductRepository = ProductRepository()
}

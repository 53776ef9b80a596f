/*
 * Koin definition that returns a fresh ChatRepository per invocation; neither the scope nor the
 * parameters passed in are read.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.ChatRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

internal object ChatRepositoryDefinition : Function2<Scope, ParametersHolder, ChatRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ChatRepository = ChatRepository()
}

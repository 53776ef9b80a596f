/*
 * Resolves an InsertChatMessageToDBUseCase from Koin each time it is invoked. A scoped owner uses
 * its own scope, and any other owner uses the root scope.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.InsertChatMessageToDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectInsertChatMessageToDBUseCase(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> InsertChatMessageToDBUseCase {
    /**
     * The lookup runs on every call, not once. The optional qualifier and parameters are passed
     * straight through to Koin.
     */
    override fun invoke(): InsertChatMessageToDBUseCase =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(InsertChatMessageToDBUseCase::class, qualifier, parameters)
}

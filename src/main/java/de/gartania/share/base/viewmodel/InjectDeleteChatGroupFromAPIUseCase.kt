/*
 * Resolves a DeleteChatGroupFromAPIUseCase from Koin on each invocation. It uses the owner's own
 * scope when the owner is a scope component, otherwise the root scope.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.DeleteChatGroupFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectDeleteChatGroupFromAPIUseCase(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DeleteChatGroupFromAPIUseCase {
    /**
     * Every call repeats the lookup. The optional qualifier and parameters pick which declaration
     * Koin uses.
     */
    override fun invoke(): DeleteChatGroupFromAPIUseCase =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(DeleteChatGroupFromAPIUseCase::class, qualifier, parameters)
}

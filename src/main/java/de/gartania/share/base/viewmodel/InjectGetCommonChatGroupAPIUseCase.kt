/*
 * Resolves a GetCommonChatGroupAPIUseCase from Koin when invoked. It prefers the owner's own scope
 * and falls back to the root scope for owners without one.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetCommonChatGroupAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetCommonChatGroupAPIUseCase(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetCommonChatGroupAPIUseCase {
    /**
     * Every invocation repeats the lookup. The qualifier and the parameter factory select the
     * declaration and may each be null.
     */
    override fun invoke(): GetCommonChatGroupAPIUseCase =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(GetCommonChatGroupAPIUseCase::class, qualifier, parameters)
}

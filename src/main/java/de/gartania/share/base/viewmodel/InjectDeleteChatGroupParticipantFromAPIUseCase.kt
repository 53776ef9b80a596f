/*
 * Resolves a DeleteChatGroupParticipantFromAPIUseCase lazily from Koin when invoked. The lookup
 * uses the owner's own scope if it has one, otherwise the root scope of its Koin instance.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.DeleteChatGroupParticipantFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectDeleteChatGroupParticipantFromAPIUseCase(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DeleteChatGroupParticipantFromAPIUseCase {
    /**
     * The scope is chosen again on every call. The qualifier and the parameter factory are
     * forwarded as given, and either may be null.
     */
    override fun invoke(): DeleteChatGroupParticipantFromAPIUseCase =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(DeleteChatGroupParticipantFromAPIUseCase::class, qualifier, parameters)
}

/*
 * Resolves a CreateChatUseCase from Koin, lazily, each time it is invoked. An owner that has its
 * own scope resolves from that scope. Any other owner falls back to the root scope of its Koin
 * instance.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.CreateChatUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectCreateChatUseCase(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CreateChatUseCase {
    /**
     * The qualifier and parameter factory are passed unchanged to the lookup. Koin's declaration
     * decides whether repeated calls return one shared instance.
     */
    override fun invoke(): CreateChatUseCase =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(CreateChatUseCase::class, qualifier, parameters)
}

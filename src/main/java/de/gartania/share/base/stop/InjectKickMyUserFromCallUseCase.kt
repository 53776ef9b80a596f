/*
 * Resolves a KickMyUserFromCallUseCase from Koin whenever invoked, with the given qualifier and
 * parameter factory passed straight through. Implementing a function type lets callers postpone
 * the lookup, for instance until the first kick is performed.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call.KickMyUserFromCallUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectKickMyUserFromCallUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> KickMyUserFromCallUseCase {
    override fun invoke(): KickMyUserFromCallUseCase {
        // A KoinScopeComponent supplies its own scope; everything else uses the root scope from
        // the component's Koin instance.
        val scope  = when(component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(KickMyUserFromCallUseCase::class, qualifier, parameters)
    }
}

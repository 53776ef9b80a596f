/*
 * Fetches a WebSocketViewModel from Koin whenever invoked, as a plain () -> WebSocketViewModel
 * function object.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.viewmodel.WebSocketViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectWebSocketViewModel(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WebSocketViewModel {
    override fun invoke(): WebSocketViewModel {
        // The scope choice decides which definitions are visible: a scope component sees its
        // scope's definitions, and others see only the root scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(WebSocketViewModel::class, qualifier, parameters)
    }
}

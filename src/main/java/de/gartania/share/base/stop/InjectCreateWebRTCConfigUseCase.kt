/*
 * Supplies a CreateWebRTCConfigUseCase on demand as a () -> CreateWebRTCConfigUseCase, so the Koin
 * lookup waits until invoke is called.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.CreateWebRTCConfigUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCreateWebRTCConfigUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CreateWebRTCConfigUseCase {
    override fun invoke(): CreateWebRTCConfigUseCase {
        // Scoped components search their own scope, so scoped definitions are visible there;
        // others fall back to the root scope. Koin's get throws if it finds no matching
        // definition.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(CreateWebRTCConfigUseCase::class, qualifier, parameters)
    }
}

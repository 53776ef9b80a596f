/*
 * Resolves the Application from Koin each time this function object is invoked. A
 * KoinScopeComponent resolves it from its own scope, and any other component uses the root scope
 * of its Koin instance. The qualifier and the parameter factory are passed through unchanged.
 */
package de.gartania.share.base.stop

import android.app.Application

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectApplication(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Application {
    override fun invoke(): Application {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(Application::class, qualifier, parameters)
    }
}

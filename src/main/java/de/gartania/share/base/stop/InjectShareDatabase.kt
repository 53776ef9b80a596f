/*
 * Defers lookup of the ShareDatabase in Koin until this function object is invoked. Scoped
 * components search their own scope, and any other component searches the root scope.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.ShareDatabase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectShareDatabase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ShareDatabase {
    override fun invoke(): ShareDatabase {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ShareDatabase::class, qualifier, parameters)
    }
}

package de.gartania.share.base.fileManagement

import de.gartania.share.base.data.room.ShareDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves lazily on each call, so every invoke repeats the Koin lookup.
 */
class ShareDatabaseInjector(
    private val injectComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ShareDatabase {
    // Resolves from the component's own scope if it has one, otherwise from the root scope.
    override fun invoke(): ShareDatabase = (if (injectComponent is KoinScopeComponent) {
        // A scope component uses its own scope; any other component falls back to the root scope,
        // so scoped definitions are missed there.
        injectComponent.scope
    } else injectComponent.getKoin().scopeRegistry.rootScope).get(
        ShareDatabase::class, qualifier, parameters
    )
}

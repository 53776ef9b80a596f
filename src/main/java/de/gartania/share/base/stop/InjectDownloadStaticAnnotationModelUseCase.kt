/*
 * Resolves a DownloadStaticAnnotationModelUseCase from Koin at the moment of invocation, using the
 * same scope choice as the other injector classes here. Because it is a function type, callers can
 * defer the lookup, for example through lazy, until the use case is first needed.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.DownloadStaticAnnotationModelUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectDownloadStaticAnnotationModelUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> DownloadStaticAnnotationModelUseCase {
    override fun invoke(): DownloadStaticAnnotationModelUseCase {
        // The component's own scope wins when it has one; otherwise the root scope is used, which
        // sees only globally registered definitions.
        val scope  = when(component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DownloadStaticAnnotationModelUseCase::class, qualifier, parameters)
    }
}

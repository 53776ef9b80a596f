package de.gartania.share.base.stop

import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a [GetCallFromAPIUseCase] from Koin, using the component's own scope
 * when it has one and the root scope otherwise.
 */
class CallUseCaseProvider(
    private val injectComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetCallFromAPIUseCase {
    /**
     * A new lookup happens per call; qualifier and parameters may be null and are passed through
     * unchanged, so the default binding is used when qualifier is null.
     */
    override fun invoke(): GetCallFromAPIUseCase =
        (if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope).get(
            GetCallFromAPIUseCase::class,
            qualifier,
            parameters
        )
}

package de.gartania.share.base.stop

import de.gartania.share.base.usecases.GetSafetyWarningFromAPIUseCase
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a [GetSafetyWarningFromAPIUseCase] from Koin, using the component's own scope
 * when it has one and the root scope otherwise.
 */
class SafetyWarningUseCaseProvider(
    private val injectComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetSafetyWarningFromAPIUseCase {
    /**
     * Resolved on every call, not cached, so each invocation looks the use case up again; the
     * scoped check comes first so a component with its own scope never falls through to the root
     * scope.
     */
    override fun invoke(): GetSafetyWarningFromAPIUseCase =
        (if (injectComponent is KoinScopeComponent) injectComponent.scope else injectComponent.getKoin().scopeRegistry.rootScope).get(
            GetSafetyWarningFromAPIUseCase::class,
            qualifier,
            parameters
        )
}

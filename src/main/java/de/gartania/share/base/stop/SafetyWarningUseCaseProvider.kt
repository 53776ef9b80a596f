package de.gartania.share.base.stop

import de.gartania.share.base.usecases.GetSafetyWarningFromAPIUseCase
import fr.Qualifier
import xq.KoinComponent
import xq.KoinScopeComponent

/**
 * Resolves a [GetSafetyWarningFromAPIUseCase] from Koin, using the component's own scope
 * when it has one and the root scope otherwise.
 */
class SafetyWarningUseCaseProvider(
    private val injectComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> GetSafetyWarningFromAPIUseCase {
    /**
     * Resolved on every call, not cached, so each invocation looks the use case up again; the
     * scoped check comes first so a component with its own scope never falls through to the root
     * scope.
     */
    override fun invoke(): GetSafetyWarningFromAPIUseCase =
        (if (injectComponent is KoinScopeComponent) injectComponent.a() else injectComponent.koin.l().d()).g(
            GetSafetyWarningFromAPIUseCase::class,
            qualifier,
            parameters
        )
}

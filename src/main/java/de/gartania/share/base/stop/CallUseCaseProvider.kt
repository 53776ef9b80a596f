package de.gartania.share.base.stop

import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import fr.Qualifier
import xq.KoinComponent
import xq.KoinScopeComponent

/**
 * Resolves a [GetCallFromAPIUseCase] from Koin, using the component's own scope
 * when it has one and the root scope otherwise.
 */
class CallUseCaseProvider(
    private val injectComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> GetCallFromAPIUseCase {
    /**
     * A new lookup happens per call; qualifier and parameters may be null and are passed through
     * unchanged, so the default binding is used when qualifier is null.
     */
    override fun invoke(): GetCallFromAPIUseCase =
        (if (injectComponent is KoinScopeComponent) injectComponent.a() else injectComponent.koin.l().d()).g(
            GetCallFromAPIUseCase::class,
            qualifier,
            parameters
        )
}

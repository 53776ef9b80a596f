/*
 * Resolves a SendStaticZoomDataUseCase from Koin, using the component's own scope when it is
 * scoped and the root scope otherwise.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.SendStaticZoomDataUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectSendStaticZoomDataUseCase(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): SendStaticZoomDataUseCase = when (this) {
    is KoinScopeComponent -> scope.get<SendStaticZoomDataUseCase>(
        SendStaticZoomDataUseCase::class,
        qualifier,
        parameters
    )
    else -> getKoin().scopeRegistry.rootScope.get<SendStaticZoomDataUseCase>(
        SendStaticZoomDataUseCase::class,
        qualifier,
        parameters
    )
}

/*
 * Provides a RegisterPushNotificationUseCase on demand: every invoke asks Koin for it, passing the
 * stored qualifier and optional parameter factory, so the lookup and any failure happen only when
 * the function is called.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.RegisterPushNotificationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RegisterPushNotificationInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : kotlin.jvm.functions.Function0<RegisterPushNotificationUseCase> {
    override operator fun invoke(): RegisterPushNotificationUseCase = getScope().get<RegisterPushNotificationUseCase>(RegisterPushNotificationUseCase::class, qualifier, parameters)

    /**
     * When the component is a KoinScopeComponent its own scope is used; otherwise resolution falls
     * back to Koin's root scope.
     */
    @Suppress("USELESS_CAST") private fun getScope() = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
}

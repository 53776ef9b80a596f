/*
 * Koin definition for PushNotificationViewModel that calls its no-argument constructor on every
 * invocation and ignores both the scope and the parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.viewmodel.PushNotificationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushNotificationViewModelDefinition : Function2<Scope, ParametersHolder, PushNotificationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PushNotificationViewModel = PushNotificationViewModel()
}

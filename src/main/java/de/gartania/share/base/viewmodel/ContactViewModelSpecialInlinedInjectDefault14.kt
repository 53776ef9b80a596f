/*
 * Provides a GetPossibleChatUsersFromAPIUseCase through Koin when invoked. It takes the use case
 * from the component's own scope for a KoinScopeComponent and from the root scope for any other
 * component.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetPossibleChatUsersFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault14(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetPossibleChatUsersFromAPIUseCase {

   override fun invoke(): GetPossibleChatUsersFromAPIUseCase {
      // A plain KoinComponent exposes no scope, so the root scope of its Koin instance is used.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      return scope.get(GetPossibleChatUsersFromAPIUseCase::class, qualifier, parameters)
   }
}

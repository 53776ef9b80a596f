/*
 * Obtains a GetFilteredPossibleChatUsersFromAPIUseCase from Koin each time it is invoked, so the
 * dependency is not looked up until first use.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetFilteredPossibleChatUsersFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault15(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetFilteredPossibleChatUsersFromAPIUseCase {

   override fun invoke(): GetFilteredPossibleChatUsersFromAPIUseCase {
      // A KoinScopeComponent supplies its own scope, and otherwise the lookup goes to the root
      // scope.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Qualifier and parameters are forwarded unchanged, so a null qualifier selects the
      // unqualified definition.
      return scope.get(GetFilteredPossibleChatUsersFromAPIUseCase::class, qualifier, parameters)
   }
}

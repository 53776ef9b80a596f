/*
 * Fetches a GetChatGroupFromAPIUseCase from Koin whenever it is invoked, choosing the lookup scope
 * from the component passed in.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetChatGroupFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault21(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetChatGroupFromAPIUseCase {

   override fun invoke(): GetChatGroupFromAPIUseCase {
      // A KoinScopeComponent uses its own scope, and any other KoinComponent uses the root scope.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // A missing definition makes Koin throw rather than return null.
      return scope.get(GetChatGroupFromAPIUseCase::class, qualifier, parameters)
   }
}

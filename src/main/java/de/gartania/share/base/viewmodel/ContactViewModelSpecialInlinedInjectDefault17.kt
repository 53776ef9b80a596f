/*
 * Resolves a GetTeamMembersFromAPIUseCase through Koin when called, so it can serve as the
 * deferred initializer for a property that needs this use case.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetTeamMembersFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault17(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetTeamMembersFromAPIUseCase {

   override fun invoke(): GetTeamMembersFromAPIUseCase {
      // A scoped component resolves in its own scope, and any other component resolves in the root
      // scope of its Koin instance.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      return scope.get(GetTeamMembersFromAPIUseCase::class, qualifier, parameters)
   }
}

/*
 * Supplies a GetTeamMembersFromDBUseCase from Koin on each invoke, taking it from the component's
 * scope if the component has one and from the root scope if not.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetTeamMembersFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault18(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetTeamMembersFromDBUseCase {

   override fun invoke(): GetTeamMembersFromDBUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Koin throws when no definition in that scope matches the type, qualifier and parameters.
      return scope.get(GetTeamMembersFromDBUseCase::class, qualifier, parameters)
   }
}

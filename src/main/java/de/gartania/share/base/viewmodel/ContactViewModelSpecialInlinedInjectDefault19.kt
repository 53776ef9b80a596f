/*
 * Looks up a GetTeamMembersExceptMySelfFromDBUseCase in Koin only when the function is invoked,
 * not when it is built.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetTeamMembersExceptMySelfFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault19(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetTeamMembersExceptMySelfFromDBUseCase {

   override fun invoke(): GetTeamMembersExceptMySelfFromDBUseCase {
      // The scope follows the component: its own scope for a KoinScopeComponent, and the root
      // scope for any other.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Type, qualifier and parameters together select the definition, and the parameters may be
      // null.
      return scope.get(GetTeamMembersExceptMySelfFromDBUseCase::class, qualifier, parameters)
   }
}

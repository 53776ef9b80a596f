/*
 * Resolves a GetUsersFromAPIUseCase from Koin when invoked, picking the component's own scope for
 * a scoped component and the root scope otherwise.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetUsersFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault2(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetUsersFromAPIUseCase {

   override fun invoke(): GetUsersFromAPIUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Each invoke repeats this lookup, and whether the same instance comes back depends on the
      // Koin definition.
      return scope.get(GetUsersFromAPIUseCase::class, qualifier, parameters)
   }
}

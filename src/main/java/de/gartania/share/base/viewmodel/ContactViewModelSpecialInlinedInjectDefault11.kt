/*
 * Waits until invoke to obtain a GetExternalUsersFromDBUseCase, then fetches it from the Koin
 * scope that fits the given component.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetExternalUsersFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault11(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetExternalUsersFromDBUseCase {

   override fun invoke(): GetExternalUsersFromDBUseCase {
      // The scope is chosen on every call, not when the object is built.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Whether repeated calls share one instance depends on how the type is declared in Koin.
      return scope.get(GetExternalUsersFromDBUseCase::class, qualifier, parameters)
   }
}

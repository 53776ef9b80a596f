/*
 * Looks up a GetInternalUsersFromDBUseCase in Koin when called. It uses the component's own scope
 * if the component is a KoinScopeComponent, and the root scope otherwise.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetInternalUsersFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault10(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetInternalUsersFromDBUseCase {

   override fun invoke(): GetInternalUsersFromDBUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // A null qualifier or null parameters are passed on unchanged, and Koin throws if no
      // matching definition is registered in the chosen scope.
      return scope.get(GetInternalUsersFromDBUseCase::class, qualifier, parameters)
   }
}

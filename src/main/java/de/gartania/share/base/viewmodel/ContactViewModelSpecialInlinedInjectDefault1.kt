/*
 * Supplies a GetUsersExceptMySelfFromDBUseCase from Koin on each invoke. It is shaped as a
 * no-argument function, so it can back a lazy property or another deferred initializer.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetUsersExceptMySelfFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault1(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetUsersExceptMySelfFromDBUseCase {

   override fun invoke(): GetUsersExceptMySelfFromDBUseCase {
      // A KoinScopeComponent resolves from its own scope, and any other KoinComponent falls back
      // to the root scope of its Koin instance.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      return scope.get(GetUsersExceptMySelfFromDBUseCase::class, qualifier, parameters)
   }
}

/*
 * Provides a GetCaseFromAPIUseCase through Koin on demand, so the dependency is looked up only
 * once the function is called.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetCaseFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault20(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetCaseFromAPIUseCase {

   override fun invoke(): GetCaseFromAPIUseCase {
      // A KoinScopeComponent brings its own scope, while any other component uses the root scope
      // of its Koin instance.
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      return scope.get(GetCaseFromAPIUseCase::class, qualifier, parameters)
   }
}

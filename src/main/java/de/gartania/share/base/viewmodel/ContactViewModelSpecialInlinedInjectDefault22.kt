/*
 * Obtains a GetProductFromAPIUseCase from Koin each time it is called, taking it from the
 * component's own scope when there is one and from the root scope otherwise.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault22(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetProductFromAPIUseCase {

   override fun invoke(): GetProductFromAPIUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Qualifier and parameters go straight to Koin, and null for either means none is applied.
      return scope.get(GetProductFromAPIUseCase::class, qualifier, parameters)
   }
}

/*
 * Resolves a GetPossibleCallParticipantsFromAPIUseCase through Koin only when the function is
 * invoked, so the use case is not looked up any earlier.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetPossibleCallParticipantsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault13(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetPossibleCallParticipantsFromAPIUseCase {

   override fun invoke(): GetPossibleCallParticipantsFromAPIUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // The lookup uses the KClass together with the stored qualifier and parameters, and a
      // missing definition makes Koin throw instead of returning null.
      return scope.get(GetPossibleCallParticipantsFromAPIUseCase::class, qualifier, parameters)
   }
}

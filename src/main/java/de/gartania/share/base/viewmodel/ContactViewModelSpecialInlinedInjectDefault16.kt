/*
 * Fetches a GetFilteredPossibleCallParticipantsFromAPIUseCase from Koin on demand, using the
 * component's own scope when it is scoped and the root scope otherwise.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetFilteredPossibleCallParticipantsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The three constructor values are kept as they are and read again on every invoke.
 */
class ContactViewModelSpecialInlinedInjectDefault16(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetFilteredPossibleCallParticipantsFromAPIUseCase {

   override fun invoke(): GetFilteredPossibleCallParticipantsFromAPIUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // No result is cached here, so each invoke repeats both the scope choice and the lookup.
      return scope.get(GetFilteredPossibleCallParticipantsFromAPIUseCase::class, qualifier, parameters)
   }
}

/*
 * Fetches a GetPossibleCallParticipantsFromDBUseCase from Koin on demand, resolving it in the
 * component's own scope when the component has one and in the root scope otherwise.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetPossibleCallParticipantsFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * thisInject decides the scope, while qualifier and parameters are forwarded to Koin as given and
 * may be null.
 */
class ContactViewModelSpecialInlinedInjectDefault12(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> GetPossibleCallParticipantsFromDBUseCase {

   override fun invoke(): GetPossibleCallParticipantsFromDBUseCase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      return scope.get(GetPossibleCallParticipantsFromDBUseCase::class, qualifier, parameters)
   }
}

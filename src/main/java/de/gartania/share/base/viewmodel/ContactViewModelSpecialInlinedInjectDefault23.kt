/*
 * Supplies the ShareDatabase from Koin when invoked, resolving it in the component's own scope if
 * the component is a KoinScopeComponent and in the root scope otherwise.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.ShareDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactViewModelSpecialInlinedInjectDefault23(
   private val thisInject: KoinComponent,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : () -> ShareDatabase {

   override fun invoke(): ShareDatabase {
      val scope: Scope = if (thisInject is KoinScopeComponent) {
         thisInject.scope
      } else {
         thisInject.getKoin().scopeRegistry.rootScope
      }

      // Whether callers share one database object depends on how ShareDatabase is declared in
      // Koin.
      return scope.get(ShareDatabase::class, qualifier, parameters)
   }
}

/*
 * Returns a GetUserFromApiUseCase looked up in Koin on each call, choosing the component's scope
 * when it is a KoinScopeComponent and the root scope otherwise.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.users.GetUserFromApiUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetUserFromApiUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> GetUserFromApiUseCase {
  override fun invoke(): GetUserFromApiUseCase {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    // Whether repeated calls return one shared instance depends on how the definition was
    // registered.
    return scope.get(GetUserFromApiUseCase::class, qualifier, parameters)
  }
}

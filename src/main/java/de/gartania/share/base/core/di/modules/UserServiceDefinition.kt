/*
 * Supplies UserService to Koin as a plain definition function, so a single call can reference this
 * object instead of an inline lambda.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserServiceDefinition: Function2<Scope, ParametersHolder, UserService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserService {
        // The type requested from scope.get() is inferred from provideUserService's parameter, and
        // any injection parameters are ignored.
        return KoinModule.provideUserService(scope.get())
    }
}

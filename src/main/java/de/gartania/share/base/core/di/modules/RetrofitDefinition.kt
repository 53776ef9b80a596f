/*
 * Delegates to KoinModule.provideRetrofit, resolving its three arguments from the scope by
 * parameter type; each of those types must be registered or resolution fails.
 */
package de.gartania.share.base.core.di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope


import retrofit2.Retrofit

internal object RetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Retrofit = KoinModule.provideRetrofit(scope.get(), scope.get(), scope.get())
}

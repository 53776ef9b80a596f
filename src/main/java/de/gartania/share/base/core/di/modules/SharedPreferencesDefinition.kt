/*
 * Koin definition for SharedPreferences that resolves a Context from the scope and delegates to
 * KoinModule.provideSharedPreferences, ignoring any passed parameters.
 */
package de.gartania.share.base.core.di.modules

import android.content.Context
import android.content.SharedPreferences

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPreferencesDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedPreferences = KoinModule.provideSharedPreferences(p1.get<Context>())
}

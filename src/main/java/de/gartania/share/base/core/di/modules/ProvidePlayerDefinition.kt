package de.gartania.share.base.core.di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

import p4.u0_2

internal object ProvidePlayerDefinition : Function2<Scope, ParametersHolder, u0_2> {
    /**
     * Both arguments are resolved from the scope by the parameter types of providePlayer, so each
     * type must be registered or resolution fails.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): u0_2 = KoinModule.providePlayer(scope.get(), scope.get())
}

package de.gartania.share.base.core.di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope


import com.google.android.exoplayer2.ExoPlayer

internal object ProvidePlayerDefinition : Function2<Scope, ParametersHolder, ExoPlayer> {
    /**
     * The argument is resolved from the scope by the parameter type of providePlayer, so that
     * type must be registered or resolution fails.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ExoPlayer = KoinModule.providePlayer(scope.get())
}

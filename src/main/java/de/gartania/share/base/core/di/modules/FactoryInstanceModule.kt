package de.gartania.share.base.core.di.modules

import org.koin.dsl.module

import com.google.android.exoplayer2.ExoPlayer

/**
 * Registered as a factory, so every request builds a new ExoPlayer.
 */
val factoryInstanceModule = module {
    // The definition object is passed directly instead of a lambda.
    factory<ExoPlayer>(definition = ProvidePlayerDefinition)
}

package de.gartania.share.base.core.di.modules

import org.koin.dsl.module

import p4.u0_2

/**
 * Registered as a factory, so every request builds a new u0_2.
 */
val factoryInstanceModule = module {
    // The definition object is passed directly instead of a lambda.
    factory<u0_2>(definition = ProvidePlayerDefinition)
}

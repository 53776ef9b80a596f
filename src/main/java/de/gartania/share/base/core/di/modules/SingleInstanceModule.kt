/*
 * Registers application-wide singletons with Koin, mixing prebuilt definition values with inline
 * lambdas that delegate to KoinModule. Each single is created on first request and then reused.
 */
package de.gartania.share.base.core.di.modules

import org.koin.dsl.module

val singleInstanceModule = module {
    single(definition = JsonSingleDefinition)
    single(definition = BaseUrlDefinition)
    single(definition = ShareDatabaseDefinition)
    single(definition = OkHttpClientDefinition)
    single(definition = SharedPreferencesDefinition)
    single { KoinModule.provideSessionManager() }
    // get() resolves this argument by type from the loaded modules when the interceptor is first
    // requested.
    single { KoinModule.provideHostSelectionInterceptor(get()) }
    single { KoinModule.provideAuthInterceptor() }
    // Both arguments are resolved by type from the container, so their definitions must be loaded
    // before Picasso is first requested.
    single { KoinModule.providePicasso(get(), get()) }
    single(definition = AuthViewModelDefinition)
    single(definition = PushNotificationViewModelDefinition)
    single(definition = CallModelProviderDefinition)
    single(definition = PiPModeStateProviderDefinition)
}

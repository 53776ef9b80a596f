package de.gartania.share.base.core.di.modules

import org.koin.dsl.module

/**
 * Each single is built once per Koin container, on first lookup, and that one instance is shared
 * afterwards.
 */
val singleInstanceModule = module {
    single { MoshiDefinition() }
    single { HostProviderDefinition() }
    single { ShareDatabaseDefinition() }
    single { ClientConfigDefinition() }
    single { SharedPreferencesDefinition() }
    single { KoinModule.provideSessionManager() }
    // get() resolves the argument by its type, so that type must be registered in a loaded module.
    single { KoinModule.provideHostSelectionInterceptor(get()) }
    single { KoinModule.provideAuthInterceptor() }
    // Both arguments are resolved by type and must be registered for this lookup to succeed.
    single { KoinModule.providePicasso(get(), get()) }
    single { AuthViewModelDefinition() }
    single { PushNotificationViewModelDefinition() }
    single { CallModelProviderDefinition() }
    single { PiPModeStateProviderDefinition() }
}

/*
 * Registers the app's repositories, several view models, the Retrofit definition and the license
 * service as Koin singletons, so every consumer that asks Koin for one of these types gets the
 * same shared instance. The lambda is an extension on Module and only takes effect when it is
 * applied inside a Koin module builder. Koin creates each single lazily on first lookup, so the
 * order of declarations here does not decide construction order. Two entries come from named
 * definition objects instead of inline lambdas, and LicenseService is bound to its interface type
 * explicitly.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.repository.AuthenticationRepository
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.repository.CaseTypeRepository
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.repository.ComponentRepository
import de.gartania.share.base.data.repository.ConfigRepository
import de.gartania.share.base.data.repository.DocumentsRepository
import de.gartania.share.base.data.repository.IVersionRepository
import de.gartania.share.base.data.repository.LicenseRepository
import de.gartania.share.base.data.repository.NotificationsRepository
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.repository.RequestNewPasswordRepository
import de.gartania.share.base.data.repository.SSORepository
import de.gartania.share.base.data.repository.SettingsRepository
import de.gartania.share.base.data.repository.SubcomponentRepository
import de.gartania.share.base.data.repository.TeamRepository
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.service.LicenseService
import de.gartania.share.base.fileManagement.FileRepository
import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import org.koin.core.module.Module

/**
 * Silences the unused-symbol warning, since nothing in these files refers to this property
 * directly.
 */
@Suppress("unused")
val RepositoryModuleDefinition: Module.() -> Unit = {
    single { WebSocketViewModel() }
    single(definition = RetrofitDefinition)

    single { ProductRepository() }
    single { UserRepository() }
    single { SettingsRepository() }
    single { AuthenticationRepository() }
    single {
        // No arguments are passed here, so this definition supplies none of the repository's
        // dependencies itself.
        WorkflowRepository()
    }
    single {
        NotificationsRepository()
    }
    single {
        DocumentsRepository()
    }
    single<LicenseService> { KoinModule.provideLicenseService() }
    single { LicenseRepository() }
    single(definition = VersionRepositoryDefinition)
    single { RequestNewPasswordRepository() }
    single { CaseRepository() }
    single { CallRepository() }
    single { ChatRepository() }
    single { TeamRepository() }
    single { FileRepository() }
    single { CaseTypeRepository() }
    single { ConfigRepository() }
    single { ComponentRepository() }
    single { SubcomponentRepository() }
    single { ActiveCallsManagerViewModel() }
    single { SSORepository() }
    single { SsoViewModel() }
}

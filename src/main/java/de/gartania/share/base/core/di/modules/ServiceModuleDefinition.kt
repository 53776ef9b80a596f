/*
 * Registers the app's service singletons into a Koin module. Its Function1<Module, Unit> shape
 * matches the receiver lambda that a module body takes. Each single is built once by a KoinModule
 * factory, and the factory's one argument is found with get(), whose type is inferred from that
 * factory's parameter. Resolution happens when an instance is created, not when it is declared, so
 * the order of these lines does not matter. The dependency each factory needs must still be
 * registered in some loaded module.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.AuthenticationService
import de.gartania.share.base.data.service.CallService
import de.gartania.share.base.data.service.CaseService
import de.gartania.share.base.data.service.CaseTypesService
import de.gartania.share.base.data.service.ChatService
import de.gartania.share.base.data.service.ComponentService
import de.gartania.share.base.data.service.ConfigService
import de.gartania.share.base.data.service.NotificationsService
import de.gartania.share.base.data.service.ProductService
import de.gartania.share.base.data.service.RequestNewPasswordService
import de.gartania.share.base.data.service.SSOService
import de.gartania.share.base.data.service.SettingsService
import de.gartania.share.base.data.service.SubcomponentService
import de.gartania.share.base.data.service.TeamService
import de.gartania.share.base.data.service.UserService
import de.gartania.share.base.data.service.VersionService
import de.gartania.share.base.data.service.WorkflowService
import de.gartania.share.base.fileManagement.DocumentsService
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileUploadService

import net.openid.appauth.AuthorizationService

import org.koin.core.module.Module

object ServiceModuleDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // The explicit type argument sets the key the singleton is bound under, so consumers must
        // request exactly that type to receive it.
        p1.single<UserService> { KoinModule.provideUserService(get()) }
        p1.single<SettingsService> { KoinModule.provideSettingsService(get()) }
        p1.single<AuthenticationService> { KoinModule.provideAuthenticationService(get()) }
        p1.single<WorkflowService> { KoinModule.provideWorkflowService(get()) }
        p1.single<NotificationsService> { KoinModule.provideNotificationService(get()) }
        p1.single<DocumentsService> { KoinModule.provideDocumentsService(get()) }
        p1.single<VersionService> { KoinModule.provideVersionService(get()) }
        p1.single<RequestNewPasswordService> { KoinModule.provideRequestNewPasswordService(get()) }
        p1.single<CaseService> { KoinModule.provideCaseService(get()) }
        p1.single<CallService> { KoinModule.provideCallService(get()) }
        p1.single<ChatService> { KoinModule.provideChatService(get()) }
        p1.single<ProductService> { KoinModule.provideProductService(get()) }
        p1.single<TeamService> { KoinModule.provideTeamService(get()) }
        p1.single<FileDownloadService> { KoinModule.provideFileDownloadService(get()) }
        p1.single<FileUploadService> { KoinModule.provideFileUploadService(get()) }
        p1.single<CaseTypesService> { KoinModule.provideCaseTypesService(get()) }
        // This line and the three after it give no type argument, so each binding's type is
        // inferred from the provide function's return type, and that return type is what callers
        // must ask for.
        p1.single { KoinModule.provideConfigService(get()) }
        p1.single { KoinModule.provideComponentService(get()) }
        p1.single { KoinModule.provideSubcomponentService(get()) }
        p1.single { KoinModule.provideSSOService(get()) }
        // AuthorizationService is the AppAuth client class rather than one of the data services,
        // but its single argument is resolved by type in the same way.
        p1.single<AuthorizationService> { KoinModule.provideAuthorizationService(get()) }
    }
}

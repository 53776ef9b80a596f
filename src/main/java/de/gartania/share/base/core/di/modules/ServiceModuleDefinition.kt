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

/**
 * Registers every service as a Koin singleton, so each is built once on first request and shared
 * afterwards. Registering one type twice in the same module makes Koin reject or override the
 * definition, depending on its override settings.
 */
object ServiceModuleDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // The explicit type argument binds each instance under the interface or base type given
        // here, so lookups must ask for that type and not for the factory's concrete return type.
        p1.single<UserService> { userModule() }
        p1.single<SettingsService> { settingsModule() }
        p1.single<AuthenticationService> { authenticationModule() }
        p1.single<WorkflowService> { workflowModule() }
        p1.single<NotificationsService> { notificationsModule() }
        p1.single<DocumentsService> { documentsModule() }
        p1.single<VersionService> { versionModule() }
        p1.single<RequestNewPasswordService> { requestNewPasswordModule() }
        p1.single<CaseService> { caseModule() }
        p1.single<CallService> { callModule() }
        p1.single<ChatService> { chatService() }
        p1.single<ProductService> { productService() }
        p1.single<TeamService> { teamService() }
        p1.single<FileDownloadService> { fileDownloadService() }
        p1.single<FileUploadService> { fileUploadService() }
        p1.single<CaseTypesService> { caseTypesService() }
        // With no type argument these four are bound under their concrete class only.
        p1.single { ConfigService() }
        p1.single { ComponentService() }
        p1.single { SubcomponentService() }
        p1.single { SSOService() }
        // get() resolves the constructor argument from the container, so its type must already be
        // registered somewhere in the Koin graph when this singleton is first requested.
        p1.single<AuthorizationService> { provideAuthorizationService(get()) }
    }
}

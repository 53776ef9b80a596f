package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.NonRecoverableErrorViewModel
import de.gartania.share.base.stop.PreCallViewModel
import de.gartania.share.base.stop.SilentRejoinViewModel
import de.gartania.share.base.viewmodel.*
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel

/**
 * The view models that screens resolve through Koin. The ones MainActivity holds for the whole
 * activity are singles; AuthViewModel, PushNotificationViewModel, WebSocketViewModel,
 * ActiveCallsManagerViewModel, SsoViewModel and DialogViewModel are registered in the other modules.
 */
val ViewModelModuleDefinition: Module.() -> Unit = {
    single { MobileMenuViewModel() }
    single { MenuViewModelLeft() }
    single { MenuViewModelRight() }
    single { PermissionsViewModel() }
    single { TopStatusBarViewModel() }
    single { DeviceViewModel() }
    single { GuestViewModel() }
    single { UpdateViewModel() }

    viewModel { CallsTimelineViewModel() }
    viewModel { CasesViewModel() }
    viewModel { ChatsViewModel() }
    viewModel { ChoiceFeedbackViewModel() }
    viewModel { ContactViewModel() }
    viewModel { CreateCaseViewModel() }
    viewModel { DataProtectionViewModel() }
    viewModel { ErrorPageViewModel() }
    viewModel { FileViewModel() }
    viewModel { ImageViewModel() }
    viewModel { LicensesViewModel() }
    viewModel { ListViewModel() }
    viewModel { NotificationViewModel() }
    viewModel { ParticipantViewModel() }
    viewModel { PDFViewModel() }
    viewModel { PhotoFeedbackViewModel() }
    viewModel { ProductsViewModel() }
    viewModel { RecordVideoViewModel() }
    viewModel { ResetPasswordViewModel() }
    viewModel { SettingsViewModel() }
    viewModel { ShareImageViewModel() }
    viewModel { SharePDFViewModel() }
    viewModel { ShareScannerViewModel() }
    viewModel { ShareVideoViewModel() }
    viewModel { SsoLoginEmailViewModel() }
    viewModel { SsoLoginWorkspaceViewModel() }
    viewModel { TakePhotoViewModel() }
    viewModel { TestViewModel() }
    viewModel { TextFeedbackViewModel() }
    viewModel { TextViewModel() }
    viewModel { VideoPlayerViewModel() }
    viewModel { WaitingRoomViewModel() }
    viewModel { WorkflowDescriptionViewModel() }
    viewModel { WorkflowViewModel() }

    viewModel { CallActivityViewModel() }
    viewModel { CallFragmentViewModel() }
    viewModel { NonRecoverableErrorViewModel() }
    viewModel { PreCallViewModel() }
    viewModel { SilentRejoinViewModel() }
}

package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.AddGuestToCallUseCase
import de.gartania.share.base.usecases.AddParticipantToCallUseCase
import de.gartania.share.base.usecases.AddParticipantToCaseAPIUseCase
import de.gartania.share.base.usecases.AddParticipantsAndTeamsToCaseAPIUseCase
import de.gartania.share.base.usecases.AddParticipantsToCaseAPIUseCase
import de.gartania.share.base.usecases.AddProductToCaseUseCase
import de.gartania.share.base.usecases.AddTeamListToCaseAPIUseCase
import de.gartania.share.base.usecases.AddTeamToCaseAPIUseCase
import de.gartania.share.base.usecases.AdmitGuestUseCase
import de.gartania.share.base.usecases.AssignCallToCaseUseCase
import de.gartania.share.base.usecases.ChangeAuthenticationTypeUseCase
import de.gartania.share.base.usecases.CheckBackendSupportGuestUseCase
import de.gartania.share.base.usecases.CreateCallUseCase
import de.gartania.share.base.usecases.CreateCaseProcessStepUseCase
import de.gartania.share.base.usecases.CreateCaseUseCase
import de.gartania.share.base.usecases.CreateChatUseCase
import de.gartania.share.base.usecases.CreateSsoAuthStateUsecase
import de.gartania.share.base.usecases.DeleteCaseDocumentAPIUseCase
import de.gartania.share.base.usecases.DeleteChatGroupFromAPIUseCase
import de.gartania.share.base.usecases.DeleteChatGroupParticipantFromAPIUseCase
import de.gartania.share.base.usecases.DeleteChatMessageFromAPIUseCase
import de.gartania.share.base.usecases.DeleteComponentDocumentAPIUseCase
import de.gartania.share.base.usecases.DeleteFileFromAPIUseCase
import de.gartania.share.base.usecases.DeleteParticipantFromCaseAPIUseCase
import de.gartania.share.base.usecases.DeleteProductDocumentAPIUseCase
import de.gartania.share.base.usecases.DeleteSubComponentDocumentAPIUseCase
import de.gartania.share.base.usecases.DeleteTeamFromCaseAPIUseCase
import de.gartania.share.base.usecases.DeleteUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.DiscardWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.DoesPlatformExistUseCase
import de.gartania.share.base.usecases.DownloadImageFromAPIUseCase
import de.gartania.share.base.usecases.DownloadPDFFromAPIUseCase
import de.gartania.share.base.usecases.DownloadStepExecutionDataFromAPIUseCase
import de.gartania.share.base.usecases.DownloadVideoFromAPIUseCase
import de.gartania.share.base.usecases.FinishWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.FinishWorkflowExecutionStepAPIUseCase
import de.gartania.share.base.usecases.GetActiveCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetActiveCallsFromDBUseCase
import de.gartania.share.base.usecases.GetAllChatsFromAPIUseCase
import de.gartania.share.base.usecases.GetAllChatsFromDBUseCase
import de.gartania.share.base.usecases.GetAssignableCasesFromAPIUseCase
import de.gartania.share.base.usecases.GetCallForWaitingRoomUseCase
import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import de.gartania.share.base.usecases.GetCallGuestsFromApiUseCase
import de.gartania.share.base.usecases.GetCallGuestsFromDBUseCase
import de.gartania.share.base.usecases.GetCallHistoricParticipantsUseCase
import de.gartania.share.base.usecases.GetCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetCallsFromDBUseCase
import de.gartania.share.base.usecases.GetCaseCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseCommentFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseCommentFromDBUseCase
import de.gartania.share.base.usecases.GetCaseContactsFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseDetailsFromApiUseCase
import de.gartania.share.base.usecases.GetCaseDocumentsFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseDocumentsFromDBUseCase
import de.gartania.share.base.usecases.GetCaseFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseHistoryFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseHistoryFromDBUseCase
import de.gartania.share.base.usecases.GetCaseParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseParticipantsFromDBUseCase
import de.gartania.share.base.usecases.GetCaseProcessesFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseProcessesFromDBUseCase
import de.gartania.share.base.usecases.GetCaseTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseTypesFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseTypesFromDBUseCase
import de.gartania.share.base.usecases.GetCasesForProductFromApiUseCase
import de.gartania.share.base.usecases.GetCasesForProductFromDBUseCase
import de.gartania.share.base.usecases.GetCasesFromAPIUseCase
import de.gartania.share.base.usecases.GetCasesFromDBUseCase
import de.gartania.share.base.usecases.GetChatGroupByIdFromAPIUseCase
import de.gartania.share.base.usecases.GetChatGroupFromAPIUseCase
import de.gartania.share.base.usecases.GetChatGroupParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetChatGroupParticipantsFromDBUseCase
import de.gartania.share.base.usecases.GetChatMessagesFromAPIUseCase
import de.gartania.share.base.usecases.GetChatMessagesFromDBUseCase
import de.gartania.share.base.usecases.GetCommonChatGroupAPIUseCase
import de.gartania.share.base.usecases.GetComponentDetailsFromApiUseCase
import de.gartania.share.base.usecases.GetConfigFromAPIUseCase
import de.gartania.share.base.usecases.GetConfigFromDBUseCase
import de.gartania.share.base.usecases.GetDataProtectionFromAPIUseCase
import de.gartania.share.base.usecases.GetDirectChatsFromAPIUseCase
import de.gartania.share.base.usecases.GetDirectChatsFromDBUseCase
import de.gartania.share.base.usecases.GetDocumentsFromAPIUseCase
import de.gartania.share.base.usecases.GetDocumentsFromDBUseCase
import de.gartania.share.base.usecases.GetExistingPushNotificationsUseCase
import de.gartania.share.base.usecases.GetExternalUsersExceptMySelfFromApiUseCase
import de.gartania.share.base.usecases.GetExternalUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetExternalUsersFromDBUseCase
import de.gartania.share.base.usecases.GetFakeCaseDetailsFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredAssignableCasesFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredAssignableCasesFromDBUseCase
import de.gartania.share.base.usecases.GetFilteredCaseContactsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredCasesFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredExternalUsersExceptMyselfFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredExternalUsersFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredInternalUsersExceptMySelfFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredInternalUsersFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredLinkedProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredPossibleCallParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredPossibleChatUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetFutureCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetFutureCallsFromDBUseCase
import de.gartania.share.base.usecases.GetGroupChatsFromAPIUseCase
import de.gartania.share.base.usecases.GetGroupChatsFromDBUseCase
import de.gartania.share.base.usecases.GetGuestUserInfoUseCase
import de.gartania.share.base.usecases.GetInternalUsersExceptMySelfFromAPIUseCase
import de.gartania.share.base.usecases.GetInternalUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetInternalUsersFromDBUseCase
import de.gartania.share.base.usecases.GetInvitationCallInfoUseCase
import de.gartania.share.base.usecases.GetInvitationCallStatusUseCase
import de.gartania.share.base.usecases.GetLegalNoticeFromAPIUseCase
import de.gartania.share.base.usecases.GetLicensesFromFileUseCase
import de.gartania.share.base.usecases.GetLinkedProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetLinkedProductsFromDBUseCase
import de.gartania.share.base.usecases.GetMessageNotificationsFromAPIUseCase
import de.gartania.share.base.usecases.GetNotificationsFromAPIUseCase
import de.gartania.share.base.usecases.GetOrderedStepsFromApiUsecase
import de.gartania.share.base.usecases.GetOrderedStepsFromDBUsecase
import de.gartania.share.base.usecases.GetParticipantFormDBUseCase
import de.gartania.share.base.usecases.GetParticipantFromCallUseCase
import de.gartania.share.base.usecases.GetParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetPastCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetPastCallsFromDBUseCase
import de.gartania.share.base.usecases.GetPossibleCallParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetPossibleCallParticipantsFromDBUseCase
import de.gartania.share.base.usecases.GetPossibleChatUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetPossibleProductsAPIUseCase
import de.gartania.share.base.usecases.GetProductByCodeFromAPIUseCase
import de.gartania.share.base.usecases.GetProductDocumentsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductDocumentsFromDBUseCase
import de.gartania.share.base.usecases.GetProductExpertsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductExpertsFromDBUseCase
import de.gartania.share.base.usecases.GetProductFromAPIUseCase
import de.gartania.share.base.usecases.GetProductParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetProductTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductWorkflowsFromDBUseCase
import de.gartania.share.base.usecases.GetProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductsFromDBUseCase
import de.gartania.share.base.usecases.GetQRTokenFromAPIUseCase
import de.gartania.share.base.usecases.GetSafetyWarningFromAPIUseCase
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.usecases.GetSsoConfigurationFromAPIUseCase
import de.gartania.share.base.usecases.GetSsoWebfingerFromAPIUseCase
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase
import de.gartania.share.base.usecases.GetStepsFromAPIUseCase
import de.gartania.share.base.usecases.GetStepsFromDBUseCase
import de.gartania.share.base.usecases.GetSubcomponentDetailsFromApiUseCase
import de.gartania.share.base.usecases.GetTeamMembersExceptMySelfFromDBUseCase
import de.gartania.share.base.usecases.GetTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetTeamMembersFromDBUseCase
import de.gartania.share.base.usecases.GetTermsOfUseFromAPIUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessagesFromDBUseCase
import de.gartania.share.base.usecases.GetUpcomingAndActiveCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetUpcomingAndActiveCallsFromDBUseCase
import de.gartania.share.base.usecases.GetUpcomingCallFromAPIUseCase
import de.gartania.share.base.usecases.GetUpcomingCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetUpcomingCallsFromDBUseCase
import de.gartania.share.base.usecases.GetUsersExceptMySelfFromDBUseCase
import de.gartania.share.base.usecases.GetUsersExceptMyselfFromAPIUseCase
import de.gartania.share.base.usecases.GetUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetUsersFromDBUseCase
import de.gartania.share.base.usecases.GetVersionFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowNotificationsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowReportFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowReportsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowReportsFromDBUseCase
import de.gartania.share.base.usecases.GetWorkflowRevisionFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowsFromDBUseCase
import de.gartania.share.base.usecases.InsertChatMessageToDBUseCase
import de.gartania.share.base.usecases.InsertConfigToDBUseCase
import de.gartania.share.base.usecases.InsertUnreadChatMessageToDBUseCase
import de.gartania.share.base.usecases.IsCallOpenUseCase
import de.gartania.share.base.usecases.IsParticipantOfCaseUseCase
import de.gartania.share.base.usecases.JoinInvitationCallUseCase
import de.gartania.share.base.usecases.ListenForUserOnlineStateUseCase
import de.gartania.share.base.usecases.LoginWithSSOUseCase
import de.gartania.share.base.usecases.LoginWithSsoTokenUseCase
import de.gartania.share.base.usecases.MarkAllChatMessagesAsViewedAPIUseCase
import de.gartania.share.base.usecases.MarkNotificationAsReadAPIUseCase
import de.gartania.share.base.usecases.RegisterPushNotificationUseCase
import de.gartania.share.base.usecases.RenameCaseDocumentAPIUseCase
import de.gartania.share.base.usecases.RequestNewPasswordFromAPIUseCase
import de.gartania.share.base.usecases.RequestWorkflowPreviewReportAPIUseCase
import de.gartania.share.base.usecases.RevokeSsoTokenAPIUseCase
import de.gartania.share.base.usecases.SaveSelfToDBUseCase
import de.gartania.share.base.usecases.SkipWorkflowExecutionStepAPIUseCase
import de.gartania.share.base.usecases.StartWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.TimetrackWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.TranslateMessageUseCase
import de.gartania.share.base.usecases.UnregisterPushNotificationsUseCase
import de.gartania.share.base.usecases.UpdateCallUseCase
import de.gartania.share.base.usecases.UpdateCaseAssigneeAPIUseCase
import de.gartania.share.base.usecases.UpdateCaseDescriptionAPIUseCase
import de.gartania.share.base.usecases.UpdateCaseNameAPIUseCase
import de.gartania.share.base.usecases.UpdateCaseStatusAPIUseCase
import de.gartania.share.base.usecases.UpdateProcessesFromAPIUseCase
import de.gartania.share.base.usecases.UpdateProcessesFromDBUseCase
import de.gartania.share.base.usecases.UpdateProcessesOrderFromAPIUseCase
import de.gartania.share.base.usecases.UpdateProcessesOrderFromDBUseCase
import de.gartania.share.base.usecases.UpdateProductAPIUseCase
import de.gartania.share.base.usecases.auth.AddAuthTokenHeaderUseCase
import de.gartania.share.base.usecases.auth.AuthApiUseCase
import de.gartania.share.base.usecases.auth.AuthGuestUseCase
import de.gartania.share.base.usecases.auth.CacheGuestCompanyUseCase
import de.gartania.share.base.usecases.auth.CacheGuestUsernameUseCase
import de.gartania.share.base.usecases.auth.CachePlatformUseCase
import de.gartania.share.base.usecases.auth.CacheRememberGuestUseCase
import de.gartania.share.base.usecases.auth.CacheUserSessionUseCase
import de.gartania.share.base.usecases.auth.CacheUsernameUseCase
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import de.gartania.share.base.usecases.auth.CheckLoginPermissionUseCase
import de.gartania.share.base.usecases.auth.GetCachedUserSessionUseCase
import de.gartania.share.base.usecases.auth.GetGuestCompanyUseCase
import de.gartania.share.base.usecases.auth.GetGuestUsernameUseCase
import de.gartania.share.base.usecases.auth.GetIdentityProviderFromAPIUseCase
import de.gartania.share.base.usecases.auth.GetPlatformUseCase
import de.gartania.share.base.usecases.auth.GetRememberGuestUserUseCase
import de.gartania.share.base.usecases.auth.GetSelfFromAPIUseCase
import de.gartania.share.base.usecases.auth.GetTokenUseCase
import de.gartania.share.base.usecases.auth.GetUsernameUseCase
import de.gartania.share.base.usecases.auth.HasTokenUseCase
import de.gartania.share.base.usecases.auth.InitSessionUseCase
import de.gartania.share.base.usecases.auth.LoginAsGuestUseCase
import de.gartania.share.base.usecases.auth.LoginUseCase
import de.gartania.share.base.usecases.auth.LoginWithAuthTokenUseCase
import de.gartania.share.base.usecases.auth.LogoutUseCase
import de.gartania.share.base.usecases.auth.RemoveCachedUserSessionUseCase
import de.gartania.share.base.usecases.auth.StorePlatformUseCase
import de.gartania.share.base.usecases.call.CallUserUseCase
import de.gartania.share.base.usecases.call.CheckUserInCallUseCase
import de.gartania.share.base.usecases.call.CloseCallUseCase
import de.gartania.share.base.usecases.call.KickMyUserFromCallUseCase
import de.gartania.share.base.usecases.call_stop.AddIceCandidateUseCase
import de.gartania.share.base.usecases.call_stop.ClearStaticAnnotationsUseCase
import de.gartania.share.base.usecases.call_stop.ConfigurePlayStreamUseCase
import de.gartania.share.base.usecases.call_stop.ConfigurePublishStreamUseCase
import de.gartania.share.base.usecases.call_stop.CreateStaticZoomDataUseCase
import de.gartania.share.base.usecases.call_stop.CreateWebRTCConfigUseCase
import de.gartania.share.base.usecases.call_stop.DownloadHDFreezePhotoUseCase
import de.gartania.share.base.usecases.call_stop.DownloadStaticAnnotationModelUseCase
import de.gartania.share.base.usecases.call_stop.EnterCallUseCase
import de.gartania.share.base.usecases.call_stop.GetDisplayRotationUseCase
import de.gartania.share.base.usecases.call_stop.GetCallServiceTokenUseCase
import de.gartania.share.base.usecases.call_stop.GetIceServersUseCase
import de.gartania.share.base.usecases.call_stop.IsFlashlightSupportedUseCase
import de.gartania.share.base.usecases.call_stop.LeaveCallUseCase
import de.gartania.share.base.usecases.call_stop.MuteAllParticipantsUseCase
import de.gartania.share.base.usecases.call_stop.MuteParticipantUseCase
import de.gartania.share.base.usecases.call_stop.RequestFreezeMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.RequestPlayUseCase
import de.gartania.share.base.usecases.call_stop.RequestPublishUseCase
import de.gartania.share.base.usecases.call_stop.RequestUnfreezeMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.SaveBitmapInCacheDirUseCase
import de.gartania.share.base.usecases.call_stop.SendAnnotationUseCase
import de.gartania.share.base.usecases.call_stop.SendSharedPointerUseCase
import de.gartania.share.base.usecases.call_stop.SendStaticAnnotationUseCase
import de.gartania.share.base.usecases.call_stop.SendStaticZoomDataUseCase
import de.gartania.share.base.usecases.call_stop.SendTrickleIceCompletedUseCase
import de.gartania.share.base.usecases.call_stop.SetMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.StartCallServiceWsConnectionUseCase
import de.gartania.share.base.usecases.call_stop.StartPlayUseCase
import de.gartania.share.base.usecases.call_stop.StartPublishUseCase
import de.gartania.share.base.usecases.call_stop.StopPublishUseCase
import de.gartania.share.base.usecases.call_stop.UploadHDFreezePhotoUseCase
import de.gartania.share.base.usecases.call_stop.UploadScreenShotUseCase
import de.gartania.share.base.usecases.fileManagement.CancelDownloadUseCase
import de.gartania.share.base.usecases.fileManagement.DeleteFilesFromDeviceUseCase
import de.gartania.share.base.usecases.fileManagement.DownloadFileFromAPIUseCase
import de.gartania.share.base.usecases.fileManagement.DownloadFileNotificationUseCase
import de.gartania.share.base.usecases.fileManagement.GetFileFromDBUseCase
import de.gartania.share.base.usecases.fileManagement.GetFilePathUseCase
import de.gartania.share.base.usecases.fileManagement.GetMimeTypeFromUriUseCase
import de.gartania.share.base.usecases.fileManagement.GetWhitelistFromAPIUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFileToDBUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFilesInDBUseCase
import de.gartania.share.base.usecases.fileManagement.MoveFileToDownloadsFolderUseCase
import de.gartania.share.base.usecases.fileManagement.ShowDownloadSnackbarUseCase
import de.gartania.share.base.usecases.fileManagement.UploadCaseDocumentUseCase
import de.gartania.share.base.usecases.fileManagement.UploadChatDocumentUseCase
import de.gartania.share.base.usecases.fileManagement.UploadFileNotificationUseCase
import de.gartania.share.base.usecases.fileManagement.UploadProductDocumentUseCase
import de.gartania.share.base.usecases.fileManagement.WriteFileToAppStorageUseCase
import de.gartania.share.base.usecases.fileManagement.WriteResponseIntoFileUseCase
import de.gartania.share.base.usecases.updater.CreateAPKInstallIntent
import de.gartania.share.base.usecases.users.GetCallParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.users.GetUserFromApiUseCase
import de.gartania.share.base.usecases.users.RejectGuestUseCase
import de.gartania.share.base.usecases.users.UpdateSelfUseCase
import org.koin.core.module.Module

/**
 * The use cases, factories unless they hold shared state: callers get them with by inject().
 */
val UseCaseModuleDefinition: Module.() -> Unit = {
    // usecases
    factory { AddGuestToCallUseCase() }
    factory { AddParticipantToCallUseCase() }
    factory { AddParticipantToCaseAPIUseCase() }
    factory { AddParticipantsAndTeamsToCaseAPIUseCase() }
    factory { AddParticipantsToCaseAPIUseCase() }
    factory { AddProductToCaseUseCase() }
    factory { AddTeamListToCaseAPIUseCase() }
    factory { AddTeamToCaseAPIUseCase() }
    factory { AdmitGuestUseCase() }
    factory { AssignCallToCaseUseCase() }
    factory { ChangeAuthenticationTypeUseCase() }
    factory { CheckBackendSupportGuestUseCase() }
    factory { CreateCallUseCase() }
    factory { CreateCaseProcessStepUseCase() }
    factory { CreateCaseUseCase() }
    factory { CreateChatUseCase() }
    factory { CreateSsoAuthStateUsecase() }
    factory { DeleteCaseDocumentAPIUseCase() }
    factory { DeleteChatGroupFromAPIUseCase() }
    factory { DeleteChatGroupParticipantFromAPIUseCase() }
    factory { DeleteChatMessageFromAPIUseCase() }
    factory { DeleteComponentDocumentAPIUseCase() }
    factory { DeleteFileFromAPIUseCase() }
    factory { DeleteParticipantFromCaseAPIUseCase() }
    factory { DeleteProductDocumentAPIUseCase() }
    factory { DeleteSubComponentDocumentAPIUseCase() }
    factory { DeleteTeamFromCaseAPIUseCase() }
    factory { DeleteUnreadChatMessageFromDBUseCase() }
    factory { DiscardWorkflowExecutionAPIUseCase() }
    factory { DoesPlatformExistUseCase() }
    factory { DownloadImageFromAPIUseCase() }
    factory { DownloadPDFFromAPIUseCase() }
    factory { DownloadStepExecutionDataFromAPIUseCase() }
    factory { DownloadVideoFromAPIUseCase() }
    factory { FinishWorkflowExecutionAPIUseCase() }
    factory { FinishWorkflowExecutionStepAPIUseCase() }
    factory { GetActiveCallsFromAPIUseCase() }
    factory { GetActiveCallsFromDBUseCase() }
    factory { GetAllChatsFromAPIUseCase() }
    factory { GetAllChatsFromDBUseCase() }
    factory { GetAssignableCasesFromAPIUseCase() }
    factory { GetCallForWaitingRoomUseCase() }
    factory { GetCallFromAPIUseCase() }
    factory { GetCallGuestsFromApiUseCase() }
    factory { GetCallGuestsFromDBUseCase() }
    factory { GetCallHistoricParticipantsUseCase() }
    factory { GetCallsFromAPIUseCase() }
    factory { GetCallsFromDBUseCase() }
    factory { GetCaseCallsFromAPIUseCase() }
    factory { GetCaseCommentFromAPIUseCase() }
    factory { GetCaseCommentFromDBUseCase() }
    factory { GetCaseContactsFromAPIUseCase() }
    factory { GetCaseDetailsFromApiUseCase() }
    factory { GetCaseDocumentsFromAPIUseCase() }
    factory { GetCaseDocumentsFromDBUseCase() }
    factory { GetCaseFromAPIUseCase() }
    factory { GetCaseHistoryFromAPIUseCase() }
    factory { GetCaseHistoryFromDBUseCase() }
    factory { GetCaseParticipantsAndTeamsFromAPIUseCase() }
    factory { GetCaseParticipantsFromAPIUseCase() }
    factory { GetCaseParticipantsFromDBUseCase() }
    factory { GetCaseProcessesFromAPIUseCase() }
    factory { GetCaseProcessesFromDBUseCase() }
    factory { GetCaseTeamsFromAPIUseCase() }
    factory { GetCaseTypesFromAPIUseCase() }
    factory { GetCaseTypesFromDBUseCase() }
    factory { GetCasesForProductFromApiUseCase() }
    factory { GetCasesForProductFromDBUseCase() }
    factory { GetCasesFromAPIUseCase() }
    factory { GetCasesFromDBUseCase() }
    factory { GetChatGroupByIdFromAPIUseCase() }
    factory { GetChatGroupFromAPIUseCase() }
    factory { GetChatGroupParticipantsFromAPIUseCase() }
    factory { GetChatGroupParticipantsFromDBUseCase() }
    factory { GetChatMessagesFromAPIUseCase() }
    factory { GetChatMessagesFromDBUseCase() }
    factory { GetCommonChatGroupAPIUseCase() }
    factory { GetComponentDetailsFromApiUseCase() }
    factory { GetConfigFromAPIUseCase() }
    factory { GetConfigFromDBUseCase() }
    factory { GetDataProtectionFromAPIUseCase() }
    factory { GetDirectChatsFromAPIUseCase() }
    factory { GetDirectChatsFromDBUseCase() }
    factory { GetDocumentsFromAPIUseCase() }
    factory { GetDocumentsFromDBUseCase() }
    factory { GetExistingPushNotificationsUseCase() }
    factory { GetExternalUsersExceptMySelfFromApiUseCase() }
    factory { GetExternalUsersFromAPIUseCase() }
    factory { GetExternalUsersFromDBUseCase() }
    factory { GetFakeCaseDetailsFromApiUseCase() }
    factory { GetFilteredAssignableCasesFromAPIUseCase() }
    factory { GetFilteredAssignableCasesFromDBUseCase() }
    factory { GetFilteredCaseContactsFromAPIUseCase() }
    factory { GetFilteredCasesFromAPIUseCase() }
    factory { GetFilteredExternalUsersExceptMyselfFromApiUseCase() }
    factory { GetFilteredExternalUsersFromApiUseCase() }
    factory { GetFilteredInternalUsersExceptMySelfFromApiUseCase() }
    factory { GetFilteredInternalUsersFromApiUseCase() }
    factory { GetFilteredLinkedProductsFromAPIUseCase() }
    factory { GetFilteredParticipantsAndTeamsFromAPIUseCase() }
    factory { GetFilteredParticipantsFromAPIUseCase() }
    factory { GetFilteredPossibleCallParticipantsFromAPIUseCase() }
    factory { GetFilteredPossibleChatUsersFromAPIUseCase() }
    factory { GetFilteredProductParticipantsAndTeamsFromAPIUseCase() }
    factory { GetFilteredProductTeamMembersFromAPIUseCase() }
    factory { GetFilteredProductWorkflowsFromAPIUseCase() }
    factory { GetFilteredProductsFromAPIUseCase() }
    factory { GetFilteredTeamMembersFromAPIUseCase() }
    factory { GetFilteredTeamsFromAPIUseCase() }
    factory { GetFilteredUsersFromAPIUseCase() }
    factory { GetFilteredWorkflowsFromAPIUseCase() }
    factory { GetFutureCallsFromAPIUseCase() }
    factory { GetFutureCallsFromDBUseCase() }
    factory { GetGroupChatsFromAPIUseCase() }
    factory { GetGroupChatsFromDBUseCase() }
    factory { GetGuestUserInfoUseCase() }
    factory { GetInternalUsersExceptMySelfFromAPIUseCase() }
    factory { GetInternalUsersFromAPIUseCase() }
    factory { GetInternalUsersFromDBUseCase() }
    factory { GetInvitationCallInfoUseCase() }
    factory { GetInvitationCallStatusUseCase() }
    factory { GetLegalNoticeFromAPIUseCase() }
    factory { GetLicensesFromFileUseCase() }
    factory { GetLinkedProductsFromAPIUseCase() }
    factory { GetLinkedProductsFromDBUseCase() }
    factory { GetMessageNotificationsFromAPIUseCase() }
    factory { GetNotificationsFromAPIUseCase() }
    factory { GetOrderedStepsFromApiUsecase() }
    factory { GetOrderedStepsFromDBUsecase() }
    factory { GetParticipantFormDBUseCase() }
    factory { GetParticipantFromCallUseCase() }
    factory { GetParticipantsAndTeamsFromAPIUseCase() }
    factory { GetParticipantsFromAPIUseCase() }
    factory { GetPastCallsFromAPIUseCase() }
    factory { GetPastCallsFromDBUseCase() }
    factory { GetPossibleCallParticipantsFromAPIUseCase() }
    factory { GetPossibleCallParticipantsFromDBUseCase() }
    factory { GetPossibleChatUsersFromAPIUseCase() }
    factory { GetPossibleProductsAPIUseCase() }
    factory { GetProductByCodeFromAPIUseCase() }
    factory { GetProductDocumentsFromAPIUseCase() }
    factory { GetProductDocumentsFromDBUseCase() }
    factory { GetProductExpertsFromAPIUseCase() }
    factory { GetProductExpertsFromDBUseCase() }
    factory { GetProductFromAPIUseCase() }
    factory { GetProductParticipantsAndTeamsFromAPIUseCase() }
    factory { GetProductTeamMembersFromAPIUseCase() }
    factory { GetProductTeamsFromAPIUseCase() }
    factory { GetProductWorkflowsFromAPIUseCase() }
    factory { GetProductWorkflowsFromDBUseCase() }
    factory { GetProductsFromAPIUseCase() }
    factory { GetProductsFromDBUseCase() }
    factory { GetQRTokenFromAPIUseCase() }
    factory { GetSafetyWarningFromAPIUseCase() }
    factory { GetSelfFromDBUseCase() }
    factory { GetSsoConfigurationFromAPIUseCase() }
    factory { GetSsoWebfingerFromAPIUseCase() }
    factory { GetStaticSettingsFromAPIUseCase() }
    factory { GetStepsFromAPIUseCase() }
    factory { GetStepsFromDBUseCase() }
    factory { GetSubcomponentDetailsFromApiUseCase() }
    factory { GetTeamMembersExceptMySelfFromDBUseCase() }
    factory { GetTeamMembersFromAPIUseCase() }
    factory { GetTeamMembersFromDBUseCase() }
    factory { GetTermsOfUseFromAPIUseCase() }
    factory { GetUnreadChatMessageFromDBUseCase() }
    factory { GetUnreadChatMessagesFromDBUseCase() }
    factory { GetUpcomingAndActiveCallsFromAPIUseCase() }
    factory { GetUpcomingAndActiveCallsFromDBUseCase() }
    factory { GetUpcomingCallFromAPIUseCase() }
    factory { GetUpcomingCallsFromAPIUseCase() }
    factory { GetUpcomingCallsFromDBUseCase() }
    factory(definition = GetUsersExceptMySelfFromDBUseCaseDefinition())
    factory { GetUsersExceptMyselfFromAPIUseCase() }
    factory(definition = GetUsersFromAPIUseCaseDefinition())
    factory(definition = GetUsersFromDBUseCaseDefinition())
    factory(definition = GetVersionFromAPIUseCaseDefinition())
    factory(definition = GetWorkflowExecutionStatusFromAPIUseCaseDefinition())
    factory(definition = GetWorkflowFromAPIUseCaseDefinition())
    factory(definition = GetWorkflowNotificationsFromAPIUseCaseDefinition())
    factory { GetWorkflowProductsFromAPIUseCase() }
    factory { GetWorkflowReportFromAPIUseCase() }
    factory { GetWorkflowReportsFromAPIUseCase() }
    factory { GetWorkflowReportsFromDBUseCase() }
    factory(definition = GetWorkflowRevisionFromAPIUseCaseDefinition())
    factory { GetWorkflowsFromAPIUseCase() }
    factory { GetWorkflowsFromDBUseCase() }
    factory { InsertChatMessageToDBUseCase() }
    factory { InsertConfigToDBUseCase() }
    factory { InsertUnreadChatMessageToDBUseCase() }
    factory { IsCallOpenUseCase() }
    factory { IsParticipantOfCaseUseCase() }
    factory { JoinInvitationCallUseCase() }
    factory { ListenForUserOnlineStateUseCase() }
    factory { LoginWithSSOUseCase() }
    factory { LoginWithSsoTokenUseCase() }
    factory { MarkAllChatMessagesAsViewedAPIUseCase() }
    factory { MarkNotificationAsReadAPIUseCase() }
    factory { RegisterPushNotificationUseCase() }
    factory { RenameCaseDocumentAPIUseCase() }
    factory { RequestNewPasswordFromAPIUseCase() }
    factory { RequestWorkflowPreviewReportAPIUseCase() }
    factory { RevokeSsoTokenAPIUseCase() }
    factory { SaveSelfToDBUseCase() }
    factory { SkipWorkflowExecutionStepAPIUseCase() }
    factory { StartWorkflowExecutionAPIUseCase() }
    factory { TimetrackWorkflowExecutionAPIUseCase() }
    factory { TranslateMessageUseCase() }
    factory { UnregisterPushNotificationsUseCase() }
    factory { UpdateCallUseCase() }
    factory { UpdateCaseAssigneeAPIUseCase() }
    factory { UpdateCaseDescriptionAPIUseCase() }
    factory { UpdateCaseNameAPIUseCase() }
    factory { UpdateCaseStatusAPIUseCase() }
    factory { UpdateProcessesFromAPIUseCase() }
    factory { UpdateProcessesFromDBUseCase() }
    factory { UpdateProcessesOrderFromAPIUseCase() }
    factory { UpdateProcessesOrderFromDBUseCase() }
    factory { UpdateProductAPIUseCase() }

    // auth
    factory { AddAuthTokenHeaderUseCase() }
    factory { AuthApiUseCase() }
    factory { AuthGuestUseCase() }
    factory { CacheGuestCompanyUseCase() }
    factory { CacheGuestUsernameUseCase() }
    factory { CachePlatformUseCase() }
    factory { CacheRememberGuestUseCase() }
    factory { CacheUserSessionUseCase() }
    factory(definition = CacheUsernameUseCaseDefinition())
    factory { ChangePlatformUseCase() }
    factory { CheckLoginPermissionUseCase() }
    factory { GetCachedUserSessionUseCase() }
    factory { GetGuestCompanyUseCase() }
    factory { GetGuestUsernameUseCase() }
    factory { GetIdentityProviderFromAPIUseCase() }
    factory { GetPlatformUseCase() }
    factory { GetRememberGuestUserUseCase() }
    factory { GetSelfFromAPIUseCase() }
    factory { GetTokenUseCase() }
    factory { GetUsernameUseCase() }
    factory { HasTokenUseCase() }
    factory { InitSessionUseCase() }
    factory { LoginAsGuestUseCase() }
    factory { LoginUseCase() }
    factory { LoginWithAuthTokenUseCase() }
    factory { LogoutUseCase() }
    factory { RemoveCachedUserSessionUseCase() }
    factory { StorePlatformUseCase() }

    // call
    factory { CallUserUseCase() }
    factory { CheckUserInCallUseCase() }
    factory { CloseCallUseCase() }
    factory { KickMyUserFromCallUseCase() }

    // call_stop
    factory { AddIceCandidateUseCase() }
    factory { ClearStaticAnnotationsUseCase() }
    factory { ConfigurePlayStreamUseCase() }
    factory { ConfigurePublishStreamUseCase() }
    factory { CreateStaticZoomDataUseCase() }
    factory { CreateWebRTCConfigUseCase() }
    factory { DownloadHDFreezePhotoUseCase() }
    factory { DownloadStaticAnnotationModelUseCase() }
    factory { EnterCallUseCase() }
    factory { GetDisplayRotationUseCase() }
    factory { GetCallServiceTokenUseCase() }
    factory { GetIceServersUseCase() }
    factory { IsFlashlightSupportedUseCase() }
    factory { LeaveCallUseCase() }
    factory { MuteAllParticipantsUseCase() }
    factory { MuteParticipantUseCase() }
    factory { RequestFreezeMainStreamUseCase() }
    factory { RequestPlayUseCase() }
    factory { RequestPublishUseCase() }
    factory { RequestUnfreezeMainStreamUseCase() }
    factory { SaveBitmapInCacheDirUseCase() }
    factory { SendAnnotationUseCase() }
    factory { SendSharedPointerUseCase() }
    factory { SendStaticAnnotationUseCase() }
    factory { SendStaticZoomDataUseCase() }
    factory { SendTrickleIceCompletedUseCase() }
    factory { SetMainStreamUseCase() }
    factory { StartCallServiceWsConnectionUseCase() }
    factory { StartPlayUseCase() }
    factory { StartPublishUseCase() }
    factory { StopPublishUseCase() }
    factory { UploadHDFreezePhotoUseCase() }
    factory { UploadScreenShotUseCase() }

    // fileManagement
    factory { CancelDownloadUseCase() }
    factory { DeleteFilesFromDeviceUseCase() }
    factory { DownloadFileFromAPIUseCase() }
    factory { DownloadFileNotificationUseCase() }
    factory { GetFileFromDBUseCase() }
    factory { GetFilePathUseCase() }
    factory { GetMimeTypeFromUriUseCase() }
    factory { GetWhitelistFromAPIUseCase() }
    factory { InsertFileToDBUseCase() }
    factory { InsertFilesInDBUseCase() }
    factory { MoveFileToDownloadsFolderUseCase() }
    factory { ShowDownloadSnackbarUseCase() }
    factory(definition = UploadCaseDocumentUseCaseDefinition())
    factory { UploadChatDocumentUseCase() }
    factory { UploadFileNotificationUseCase() }
    factory { UploadProductDocumentUseCase() }
    factory { WriteFileToAppStorageUseCase() }
    // Holds the cancel flag that CancelDownloadUseCase raises for the running download.
    single { WriteResponseIntoFileUseCase() }

    // updater
    factory { CreateAPKInstallIntent() }

    // users
    factory { GetCallParticipantsFromAPIUseCase() }
    factory { GetUserFromApiUseCase() }
    factory { RejectGuestUseCase() }
    factory { UpdateSelfUseCase() }
}

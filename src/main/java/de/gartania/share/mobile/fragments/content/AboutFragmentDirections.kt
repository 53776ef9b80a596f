/*
 * Supplies the navigation targets reachable from the about screen as NavDirections objects to hand
 * to a NavController. The four about-specific actions wrap a fixed action ID with no arguments.
 * Every other function forwards to MobileNavigationDirections and passes its parameters through
 * unchanged and in order. The private constructor leaves the companion object as the only way in,
 * and nothing is stored between calls.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AboutFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action ID and an empty argument bundle, so the four
     * about-specific destinations are entered without arguments.
     */
    fun actionAboutFragmentToDataProtectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_dataProtectionFragment)

    fun actionAboutFragmentToLegalNoticeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_legalNoticeFragment)

    fun actionAboutFragmentToLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_licenseFragment)

    fun actionAboutFragmentToTermsOfUseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_termsOfUseFragment)

    /**
     * From here on each function only delegates, so changing a parameter list here needs the
     * matching change in MobileNavigationDirections to keep compiling.
     */
    fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * The default true matches the fallback AboutFragmentArgs uses when showToolbar is missing
     * from a Bundle or SavedStateHandle.
     */
    fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * caseId has no default and must be given, like chatId, fileId, productId and the workflowID
     * of actionGlobalWorkflowDetailsFragment.
     */
    fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    /**
     * Omitting chatId forwards -1, and every optional Int parameter in this object has the same -1
     * default.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Both entities default to null, so a bare call forwards null for each of them.
     */
    fun actionGlobalCreateCallFragment(
        call: CallEntity? = null,
        `case`: CaseEntity? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, case)

    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * Eleven values are forwarded in declaration order, and several share the Int type, so
     * swapping two would still compile; named arguments at call sites keep them apart. username
     * and company are nullable, yet their defaults are non-null, so null reaches the target only
     * when a caller passes it explicitly.
     */
    fun actionGlobalFragmentLaunchScreen(
        userId: Int = -1,
        auth: String = "",
        invitationToken: String = "",
        platform: String = "",
        username: String? = "",
        company: String? = "",
        callId: Int = -1,
        chatGroupId: Int = -1,
        workflowId: Int = -1,
        workflowVersionId: Int = -1,
        plannedCallId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
        userId,
        auth,
        invitationToken,
        platform,
        username,
        company,
        callId,
        chatGroupId,
        workflowId,
        workflowVersionId,
        plannedCallId
    )

    fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * invitationStatus is optional here, while actionGlobalGuestUserLandingPageFragment below
     * requires a non-null value.
     */
    fun actionGlobalGuestNavigationGraph(
        invitationStatus: InvitationCallStatusResponse? = null
    ): NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    fun actionGlobalGuestUserLandingPageFragment(
        invitationStatus: InvitationCallStatusResponse
    ): NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(
        invitationStatus)

    fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * canDeleteFile is false unless the caller passes true.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    /**
     * isUnrecoverableError is false unless the caller passes true.
     */
    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(
        isUnrecoverableError)

    fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID is required here, while navigateToReports defaults to false.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Both ids are optional here, unlike in actionGlobalWorkflowDetailsFragment, and are forwarded
     * as workflowID, then workflowRevisionID.
     */
    fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
  }
}

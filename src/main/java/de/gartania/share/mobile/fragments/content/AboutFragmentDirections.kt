package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import p6.a_2
import p6.x_2

/**
 * Private constructor: the companion's factory functions are the only entry point.
 */
class AboutFragmentDirections private constructor() {
  companion object {
    /**
     * Each local action wraps a destination action id from R with no arguments; the four cover the
     * About screen's sub-pages.
     */
    fun actionAboutFragmentToDataProtectionFragment(): x_2 =
        a_2(R.id.action_aboutFragment_to_dataProtectionFragment)

    fun actionAboutFragmentToLegalNoticeFragment(): x_2 =
        a_2(R.id.action_aboutFragment_to_legalNoticeFragment)

    fun actionAboutFragmentToLicenseFragment(): x_2 =
        a_2(R.id.action_aboutFragment_to_licenseFragment)

    fun actionAboutFragmentToTermsOfUseFragment(): x_2 =
        a_2(R.id.action_aboutFragment_to_termsOfUseFragment)

    /**
     * Global actions delegate to MobileNavigationDirections so every screen reaches the same
     * destinations with the same argument defaults.
     */
    fun actionDeeplinkCallToContactsFragment(): x_2 =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * The default true matches AboutFragmentArgs, so navigating without an argument shows the
     * toolbar.
     */
    fun actionGlobalAboutFragment(showToolbar: Boolean = true): x_2 =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    fun actionGlobalCallsTimelineFragment(): x_2 =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    fun actionGlobalCaseDetail(caseId: Int): x_2 =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    fun actionGlobalCasesFragment(): x_2 =
        MobileNavigationDirections.actionGlobalCasesFragment()

    fun actionGlobalChatFragment(chatId: Int): x_2 =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    /**
     * -1 is the default for id arguments here, so callers may omit the id; chatId = -1 is passed
     * through unchanged.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1): x_2 =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalContactsFragment(): x_2 =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Both entities are nullable and default to null, so a call can be created with neither,
     * either or both supplied.
     */
    fun actionGlobalCreateCallFragment(
        call: CallEntity? = null,
        `case`: CaseEntity? = null
    ): x_2 = MobileNavigationDirections.actionGlobalCreateCallFragment(call, case)

    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): x_2 =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    fun actionGlobalEasyModeWaitingRoomFragment(): x_2 =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * Every argument has a default, so this action works with no arguments: ids default to -1, the
     * three non-null strings to "", and username and company are nullable but also default to "".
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
    ): x_2 = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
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

    fun actionGlobalGroupChatsFragment(): x_2 =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * invitationStatus is optional here but required by the landing-page action below.
     */
    fun actionGlobalGuestNavigationGraph(
        invitationStatus: InvitationCallStatusResponse? = null
    ): x_2 =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    /**
     * No default and non-nullable: a status must always be supplied for this destination.
     */
    fun actionGlobalGuestUserLandingPageFragment(
        invitationStatus: InvitationCallStatusResponse
    ): x_2 = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(
        invitationStatus)

    fun actionGlobalInitContactsFragment(): x_2 =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalLoginNavigationGraph(): x_2 =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId has no default while canDeleteFile defaults to false, so deletion is off unless asked
     * for.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): x_2 =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): x_2 =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionGlobalProductNavigationGraph(productId: Int): x_2 =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalProductsFragment(): x_2 =
        MobileNavigationDirections.actionGlobalProductsFragment()

    /**
     * Defaults to false, so the after-call screen assumes a normal end unless told otherwise.
     */
    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        x_2 = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(
        isUnrecoverableError)

    fun actionGlobalUiSampleFragments(): x_2 =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID is required here, unlike the workflow list action where it defaults to -1.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        x_2 = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    fun actionGlobalWorkflowFragment(): x_2 =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        x_2 = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    fun actionGlobalWorkflowNavigationGraph(): x_2 =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    fun actionGlobalWorkflowProductsFragment(): x_2 =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    fun actionGlobalWorkflowStepsFragment(): x_2 =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    fun actionGlobalWorkflowSubmitFragment(): x_2 =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    fun actionGlobalWorkflowsOverviewFragment(): x_2 =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
  }
}

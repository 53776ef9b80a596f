/*
 * Gives this screen named access to every global navigation action. Each method forwards its
 * arguments unchanged to the matching MobileNavigationDirections method and returns that
 * NavDirections. No method adds its own logic. The defaults declared here are the ones callers get
 * when they leave an argument out, so they have to stay in line with the defaults of the target
 * actions.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only way in, so callers write
 * LicensesFragmentDirections.actionX(...) without making an instance.
 */
class LicensesFragmentDirections private constructor() {
  companion object {

    fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
            MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    /**
     * chatId falls back to -1 when omitted, and that value is passed on as it is.
     */
    fun actionGlobalChatsFragment(
        chatId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    /**
     * Both arguments may be null, and the nulls reach the target action without any checks here.
     */
    fun actionGlobalCreateCallFragment(
        call: CallEntity? = null,
        entity: CaseEntity? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
            = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    /**
     * Every argument has a default, so a call with no arguments forwards -1 for each Int and an
     * empty string for each String. The call passes the eleven values in the order they are
     * declared here, so any reordering must be matched on both sides.
     */
    fun actionGlobalFragmentLaunchScreen(
            userId: Int = -1,
            auth: String = "",
            invitationToken:String ="",
            platform: String = "",
            username: String? = "",
            company: String? = "",
            callId: Int = -1,
            chatGroupId: Int = -1,
            workflowId: Int = -1,
            workflowVersionId: Int = -1,
            plannedCallId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth,invitationToken, platform, username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)

    /**
     * invitationStatus defaults to null here, whereas actionGlobalGuestUserLandingPageFragment
     * below requires one.
     */
    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null): NavDirections =
            MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    /**
     * fileId has no default and must always be supplied; canDeleteFile is false unless given.
     */
    fun actionGlobalMediaFragment(
            fileId: Int,
            canDeleteFile: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    /**
     * workflowID is required, and navigateToReports is false by default.
     */
    fun actionGlobalWorkflowDetailsFragment(
            workflowID: Int,
            navigateToReports: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
            navigateToReports)

    fun actionGlobalWorkflowListFragment(
            workflowID: Int = -1,
            workflowRevisionID: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
            workflowRevisionID)

    /**
     * Actions with no parameters carry no arguments and simply return the matching direction.
     */
    fun actionDeeplinkCallToContactsFragment(): NavDirections =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    fun actionGlobalCallsTimelineFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * caseId is required and has no fallback value.
     */
    fun actionGlobalCaseDetail(caseId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    fun actionGlobalCasesFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalCasesFragment()

    fun actionGlobalChatFragment(chatId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalChatFragment(chatId)

    fun actionGlobalContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalContactsFragment()

    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    fun actionGlobalGroupChatsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections =
            MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    fun actionGlobalInitContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalLoginNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * productId is required for the product navigation graph.
     */
    fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalProductsFragment()

    fun actionGlobalUiSampleFragments(): NavDirections =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

    fun actionGlobalWorkflowFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

    fun actionGlobalWorkflowNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    fun actionGlobalWorkflowProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    fun actionGlobalWorkflowStepsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    fun actionGlobalWorkflowSubmitFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    /**
     * Like the other methods in this object, it only delegates, so adding an action means adding a
     * matching method to MobileNavigationDirections.
     */
    fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
  }
}

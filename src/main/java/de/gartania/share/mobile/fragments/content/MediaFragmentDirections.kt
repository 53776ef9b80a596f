/*
 * Gives the media screen typed navigation actions without it having to refer to the app-wide
 * navigation graph directly. Every function in the companion object forwards its arguments, in the
 * same order, to the matching MobileNavigationDirections function and returns that NavDirections
 * unchanged, so the values a caller passes are the values the destination receives. Nothing is
 * stored between calls and no call order is required. Callers typically hand the result to a
 * NavController to move to the destination.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor stops instances from being created, so every action is reached through
 * the companion object.
 */
class MediaFragmentDirections private constructor() {
  companion object {
    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * This is the only action here whose Boolean argument defaults to true. Omitting it shows the
     * toolbar, while the Boolean defaults of the media, guest after-call and workflow-details
     * actions are false.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Both arguments are nullable and default to null, so a caller may supply a call, a case, both
     * or neither.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null,
        entity: CaseEntity? = null): NavDirections =
        MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
        chatId)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    public
        /**
         * Each argument has a default, so callers can pass only what they know, usually by name.
         * username and company are nullable but default to an empty string, so leaving them out
         * sends an empty string, while an explicit null is forwarded as null.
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
    ): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken,
        platform, username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    public
        /**
         * invitationStatus may be null here and defaults to null, unlike the landing-page action
         * below, which requires a non-null value.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId must always be given. canDeleteFile defaults to false, so the delete option is off
     * unless a caller enables it.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    public
        /**
         * Omitting the flag sends false to the after-call screen.
         */
        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    public
        /**
         * workflowID is required, and navigateToReports defaults to false.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Both IDs default to -1 and are passed by position. A caller giving only one positional
     * argument sets workflowID, not workflowRevisionID.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
  }
}

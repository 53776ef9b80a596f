/*
 * Offers the global navigation actions of the mobile graph under this screen's own name. Each
 * function forwards its arguments unchanged to the MobileNavigationDirections function of the same
 * name and returns the NavDirections it builds, ready to hand to a NavController. Where a default
 * exists, ids use -1, strings are empty, flags are false and objects are null, so callers pass
 * only what they need. The class holds no state, and its private constructor means it is only used
 * through the companion.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The class name is kept as it stands, so the naming check is silenced through both the Kotlin and
 * the Java suppression annotations.
 */
@Suppress("ClassNaming")
@SuppressWarnings("ClassNaming")
class NonRecoverableErrorFragmentDirections private constructor() {
    companion object {
        /**
         * showToolbar defaults to true, the only Boolean parameter in this set whose default is
         * true.
         */
        fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
                MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
                MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        /**
         * Both entities are optional, so calling with no arguments builds the action with two
         * nulls.
         */
        fun actionGlobalCreateCallFragment(
            call: CallEntity? = null,
            entity: CaseEntity? = null
        ): NavDirections =
                MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

        fun actionGlobalEasyModeMenuFragment(
            workflowID: Int = -1,
            chatId: Int = -1
        ): NavDirections =
                MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

        /**
         * All eleven arguments are forwarded by name, so the many Int ids and Strings cannot be
         * swapped by position. username and company are nullable but default to empty strings, so
         * leaving them out is not the same as passing null.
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
                MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
                    userId = userId,
                    auth = auth,
                    invitationToken = invitationToken,
                    platform = platform,
                    username = username,
                    company = company,
                    callId = callId,
                    chatGroupId = chatGroupId,
                    workflowId = workflowId,
                    workflowVersionId = workflowVersionId,
                    plannedCallId = plannedCallId
                )

        /**
         * The invitation status may be omitted here and then travels as null, unlike the landing
         * page action further down.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
                null): NavDirections =
                MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        /**
         * fileId has no default and must always be given; deleting stays off unless canDeleteFile
         * is passed as true.
         */
        fun actionGlobalMediaFragment(
            fileId: Int,
            canDeleteFile: Boolean = false
        ): NavDirections =
                MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        /**
         * Uses the same -1 default for callId that NonRecoverableErrorFragmentArgs falls back to
         * when reading the argument.
         */
        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
                MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
                NavDirections =
                MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(
                        isUnrecoverableError)

        /**
         * workflowID is required here, unlike the -1 defaults of the easy-mode and workflow list
         * actions.
         */
        fun actionGlobalWorkflowDetailsFragment(
            workflowID: Int,
            navigateToReports: Boolean = false
        ): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                        navigateToReports)

        fun actionGlobalWorkflowListFragment(
            workflowID: Int = -1,
            workflowRevisionID: Int = -1
        ): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
                        workflowRevisionID)

        /**
         * From here on, actions take either no arguments or a single required id.
         */
        fun actionDeeplinkCallToContactsFragment(): NavDirections =
                MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        fun actionGlobalCallsTimelineFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalCallsTimelineFragment()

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

        /**
         * The invitation status is required and non-null, whereas the guest graph action accepts
         * null.
         */
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
                NavDirections =
                MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(
                        invitationStatus)

        fun actionGlobalInitContactsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalInitContactsFragment()

        fun actionGlobalLoginNavigationGraph(): NavDirections =
                MobileNavigationDirections.actionGlobalLoginNavigationGraph()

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

        fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
    }
}

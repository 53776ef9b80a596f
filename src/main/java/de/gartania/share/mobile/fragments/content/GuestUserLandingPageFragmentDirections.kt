/*
 * Builds the navigation directions used when leaving the guest landing page. The companion object
 * is the only entry point, since the constructor is private. Two actions belong to this page: one
 * to the About screen, which carries a single boolean argument in a bundle, and one to the waiting
 * room, which carries no arguments. Every other method forwards its arguments unchanged to the
 * matching method of MobileNavigationDirections, so the landing page can reach those global
 * actions through this one type.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R

/**
 * The private constructor means no instance is ever made; callers use the companion functions
 * only.
 */
class GuestUserLandingPageFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same showToolbar are equal. The equality check
     * compares only the constructor property, because actionId is declared in the body.
     */
    private data class ActionGuestUserLandingPageFragmentToAboutFragment(
        val showToolbar: Boolean = true,
    ) : NavDirections {
        /**
         * The id is fixed for every instance, so showToolbar is the only thing that can vary
         * between two of these directions.
         */
        override val actionId: Int = R.id.action_guestUserLandingPageFragment_to_aboutFragment

        /**
         * The getter builds a new Bundle on each read. Changing one returned bundle therefore has
         * no effect on the next read or on this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The value is stored under the literal key "showToolbar", so any code that reads
                // it back must use that exact string.
                result.putBoolean("showToolbar", this.showToolbar)
                return result
            }
    }

    /**
     * Each function returns the plain NavDirections interface. Callers cannot tell a local action
     * from a forwarded global one.
     */
    companion object {
        public fun actionDeeplinkCallToContactsFragment(): NavDirections =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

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

        /**
         * If the caller gives no chatId, -1 is passed on explicitly instead of leaving the
         * argument out.
         */
        public fun actionGlobalChatsFragment(chatId: Int = -1):
            NavDirections = MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        public
            fun actionGlobalContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalContactsFragment()

        /**
         * Both entities are nullable and default to null. A caller may therefore pass a call, a
         * case, both or neither, and both are forwarded in that order.
         */
        public fun actionGlobalCreateCallFragment(
            call: CallEntity? = null,
            `case`: CaseEntity? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(
                call,
                case
            )

        public
            fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
            NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
                chatId
            )

        public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        public
            /**
             * All eleven parameters have defaults: -1 for the ints and an empty string for the
             * strings. Calling this with no arguments forwards -1 and "" for every field. Only
             * username and company also accept null.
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
                plannedCallId: Int = -1,
            ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId,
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

        public
            fun actionGlobalGroupChatsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        public
            /**
             * Here invitationStatus may be omitted or null, unlike the landing-page action below,
             * which requires a non-null value.
             */
            fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse?
            = null): NavDirections =
            MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        /**
         * This requires a non-null invitationStatus, so a caller holding a nullable response must
         * check it first.
         */
        public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections =
            MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        public
            fun actionGlobalInitContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        public fun actionGlobalLoginNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        /**
         * Only fileId is required. For example, actionGlobalMediaFragment(7) forwards 7 and false.
         */
        public fun actionGlobalMediaFragment(
            fileId: Int,
            canDeleteFile: Boolean = false,
        ): NavDirections = MobileNavigationDirections.actionGlobalMediaFragment(fileId,
            canDeleteFile
        )

        public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1):
            NavDirections = MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        public fun actionGlobalProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalProductsFragment()

        /**
         * If the flag is left out, false is forwarded.
         */
        public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError:
            Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        public fun actionGlobalUiSampleFragments(): NavDirections =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        public
            fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports:
            Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                navigateToReports
            )

        public fun actionGlobalWorkflowFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

        /**
         * Each id defaults to -1 on its own, so a caller can set workflowID and still leave
         * workflowRevisionID at -1.
         */
        public fun actionGlobalWorkflowListFragment(workflowID: Int = -1,
            workflowRevisionID: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
                workflowRevisionID
            )

        public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

        public
            fun actionGlobalWorkflowProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

        public fun actionGlobalWorkflowStepsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

        public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

        public
            fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

        /**
         * This is the only function that builds the private About action instead of forwarding.
         * The result carries this page's own action id, not the global About action.
         */
        public fun actionGuestUserLandingPageFragmentToAboutFragment(showToolbar: Boolean = true):
            NavDirections = ActionGuestUserLandingPageFragmentToAboutFragment(showToolbar)

        /**
         * No arguments are attached, so the arguments bundle of the returned directions holds no
         * values.
         */
        public
            fun actionGuestUserLandingPageFragmentToGuestUserWaitingRoomFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_guestUserLandingPageFragment_to_guestUserWaitingRoomFragment)
    }
}

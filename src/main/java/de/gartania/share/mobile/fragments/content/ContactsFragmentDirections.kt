/*
 * Builds the navigation requests a contacts screen can issue: one action of its own that opens
 * call creation with an optional call and case, plus pass-throughs to MobileNavigationDirections
 * for the global destinations. Callers take a NavDirections from a companion factory and hand it
 * to a navigation controller, which reads actionId to pick the route and arguments to fill the
 * target's arguments. Only the local action builds its own Bundle, and the keys "call" and "case"
 * it writes are the ones CreateCallFragmentArgs reads back.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import java.io.Serializable

/**
 * The private constructor keeps the class a pure namespace, so every request comes from the
 * companion object.
 */
class ContactsFragmentDirections private constructor() {

    /**
     * As a data class, two requests with equal call and case compare equal; both fields default to
     * null, so the target can be opened with neither.
     */
    private data class ActionContactsFragmentToCreateCallFragment(
        val call: CallEntity? = null,
        val case: CaseEntity? = null,
    ) : NavDirections {
        /**
         * The navigation controller resolves the destination from this id, so it must match the
         * action id in the navigation graph.
         */
        override val actionId: Int = R.id.action_contactsFragment_to_CreateCallFragment

        /**
         * Computed on every read into a fresh Bundle, so each caller gets its own instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage form depends on which interface CallEntity implements, tested at
                // runtime, and Parcelable wins if it implements both; a null call is still stored,
                // so call = null yields a "call" key holding null, which fromBundle reads back as
                // null.
                if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java)) {
                    result.putParcelable("call", this.call as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CallEntity::class.java)) {
                    result.putSerializable("call", this.call as Serializable?)
                }

                // The same selection for the case argument under "case", independent of the call
                // branch above.
                if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java)) {
                    result.putParcelable("case", this.case as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CaseEntity::class.java)) {
                    result.putSerializable("case", this.case as Serializable?)
                }

                return result
            }
    }

    companion object {

        /**
         * With no arguments this produces a request carrying a null call and a null case; it
         * returns NavDirections so the concrete class stays private.
         */
        fun actionContactsFragmentToCreateCallFragment(
            call: CallEntity? = null,
            case: CaseEntity? = null,
        ): NavDirections = ActionContactsFragmentToCreateCallFragment(call, case)

        // Global actions are forwarded to the main navigation graph.
        fun actionDeeplinkCallToContactsFragment(): NavDirections =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
            MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        fun actionGlobalCallsTimelineFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        /**
         * caseId has no default, so callers must always supply it, as with chatId, fileId,
         * productId and workflowID in the actions below that declare no default.
         */
        fun actionGlobalCaseDetail(caseId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        fun actionGlobalCasesFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalCasesFragment()

        fun actionGlobalChatFragment(chatId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalChatFragment(chatId)

        /**
         * Unlike the single-chat action above, chatId is optional here and defaults to -1.
         */
        fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        fun actionGlobalContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalContactsFragment()

        /**
         * Takes the same optional call and case as the local action but is built by
         * MobileNavigationDirections, so its actionId comes from there rather than from this file.
         */
        fun actionGlobalCreateCallFragment(
            call: CallEntity? = null,
            case: CaseEntity? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, case)

        fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

        fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        /**
         * All eleven parameters are optional: numeric ids default to -1 and strings to empty, and
         * username and company also accept null. They are forwarded by position, so their order
         * must stay in step with MobileNavigationDirections.actionGlobalFragmentLaunchScreen.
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
        ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
            userId, auth, invitationToken, platform, username, company,
            callId, chatGroupId, workflowId, workflowVersionId, plannedCallId
        )

        fun actionGlobalGroupChatsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * invitationStatus is optional and nullable here, whereas the landing-page action below
         * requires a non-null one.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null): NavDirections =
            MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections =
            MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalInitContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        fun actionGlobalLoginNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalProductsFragment()

        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        fun actionGlobalUiSampleFragments(): NavDirections =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

        fun actionGlobalWorkflowFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

        fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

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

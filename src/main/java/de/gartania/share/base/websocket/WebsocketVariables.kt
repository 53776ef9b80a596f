/*
 * Holds, as compile-time constants, the strings exchanged over the websocket as message types or
 * keys, plus two timeout values. Being const val, each value is inlined into the code that uses
 * it, so changing one means recompiling every user. The strings are wire values and must match the
 * other side exactly. Several names share one value, as noted where they occur.
 */
package de.gartania.share.base.websocket

/*
* WebsocketVariables file
* Includes websocket specific variables and miscellaneous variables used in websocket communication
* */
class WebsocketVariables {
    /**
     * Members are reached as WebsocketVariables.NAME without an instance; the class itself holds
     * no state.
     */
    companion object {
        const val WEBSOCKET_UNKNOWN_MESSAGE = "messageTypeUnknown"
        const val WEBSOCKET_USER_NOT_FOUND_MESSAGE = "userDoesntExist"
        const val WEBSOCKET_USER_NOT_CONNECTED_TO_CALL_MESSAGE = "userNotConnectedToCall"
        const val WEBSOCKET_USER_ALREADY_IN_CALL_MESSAGE = "userAlreadyConnectedToCall"
        const val WEBSOCKET_CALL_NOT_FOUND_MESSAGE = "callDoesntExist"
        const val WEBSOCKET_CHANGE_MAIN_PEER_FAILED = "changeMainPeerFailed"
        const val CALL_ID_PARAMETER = "callId"
        const val GUEST_USER_ADMITTED = "guestWaitingRoomCallAdmitted"
        const val GUEST_USER_DENIED = "guestWaitingRoomCallDenied"
        const val GUEST_INFO_UPDATED = "guestWaitingRoomGuestUpdate"
        const val GUEST_JOINED_WAITING_ROOM = "guestWaitingRoomGuestJoined"
        const val GUEST_PLANNED_CALL_NEVER_STRTED = "guestWaitingRoomPlannedCallNeverStarted"
        const val ACTIVE_CALL_DELETED = "activeCallDeleted"
        const val ACTIVE_CALL_ENDED = "activeCallEnded"
        const val ACTIVE_CALL_STARTED = "activeCallStarted"
        const val ACTIVE_CALL_ADDED = "activeCallAdded"
        const val PROCESS_UPDATED = "processUpdated"
        const val PROCESS_ADDED = "processAdded"
        const val PROCESS_DELETED = "processDeleted"
        const val PROCESS_ORDER_CHANGED = "processOrderChanged"
        const val HISTORY_ADDED = "historyAdded"
        const val WEBSOCKET_ZOOM_STARTED = "zoomStart"
        const val EXPERT_CALL_INVITATION = "expertInvitation"
        const val EXPERT_CALL_PARAMETER = "expertCall"
        const val EXPERT_PRODUCTID_PARAMETER = "productId"
        const val EXPERT_CALL_ENDED = "expertCallEnded"
        const val WORKFLOW_ADDED = "addedToWorkflow"
        const val WORKFLOW_REMOVED = "removedFromWorkflow"
        const val WORKFLOW_REVISION_RELEASED = "workflowRevisionReleased"
        const val WORKFLOW_PDF_REPORT_SUCCESS = "pdfReportSuccess"
        const val NEW_UPCOMING_CALL = "newUpcomingCall"
        const val CALL_UPDATED = "callUpdated"
        const val WEBSOCKET_ZOOM_DATA = "zoomData"
        const val MY_USER_JOINED_CALL = "myUserJoinedCall"
        const val MY_USER_REMOVED_FROM_CALL = "myUserRemovedFromCall"
        const val MY_USER_ADDED_TO_PLANNED_CALL = "myUserAddedToPlannedCall"
        const val CALL_DELETED = "callDeleted"
        const val CALL_ENDED = "callEnded"
        const val CALL_STARTED = "callStarted"
        const val WEBSOCKET_CURRENT_LOGGED_IN_USER_JOINED_CALL = "myInstanceJoinedCall"
        const val PRODUCT_ADDED = "productAdded"
        const val PRODUCT_REMOVED = "productRemoved"
        const val PRODUCT_UPDATED = "productUpdated"
        const val PRODUCT_DELETED = "productDeleted"
        const val PRODUCT_DOCUMENT_ADDED = "productDocumentAdded"
        const val PRODUCT_DOCUMENT_DELETED = "productDocumentDeleted"
        const val PRODUCT_DOCUMENT_UPDATED = "productDocumentUpdated"
        const val CALL_PAST = "pastCall"
        const val CALL_ADDED = "callAdded"
        const val CALL_ASSIGNED = "callAssigned"
        const val CASE_ADDED = "caseAdded"
        const val CASE_UPDATED = "caseUpdated"
        const val CASE_TEAM_ADDED = "caseTeamAdded"
        const val CASE_TEAM_REMOVED = "caseTeamRemoved"
        const val CASE_DELETED = "caseDeleted"
        const val GUEST_ADMITTED_TO_CALL = "guestAdmittedToCall"
        const val GUEST_DENIED_TO_CALL = "guestDeniedToCall"
        const val CASE_REMOVED = "caseRemoved"
        const val HIDE_PRODUCT_LIVE_DATA = "hideProductData"
        const val SHOW_PRODUCT_LIVE_DATA = "showProductData"
        const val JOIN_CALL_REQUEST = "joinCallRequest"
        const val USER_ADDED_TO_CALL = "userAddedToCall"
        const val USER_REMOVED_FROM_CALL = "userRemovedFromCall"
        const val CREATE_CALL_CHAT_GROUP = "createCallChatGroup"
        const val ADD_TO_EXPERT_CALL = "addToExpertCall"
        const val FROM_CALL_REMOVED = "callRemoved"
        const val HEARTBEAT_MESSAGE = "callHeartbeat"
        const val HEARTBEAT_FAILED_MESSAGE = "callHeartbeatFailed"
        /**
         * Unlike its neighbours this is an Int, not a string; read as milliseconds, 2000 is two
         * seconds, far below the 15000 of DEFAULT_TIMEOUT_IN_MS.
         */
        const val HEARTBEAT_TIMEOUT_IN_MS = 2000

        /**
         * The chat values share no common prefix (viewedAll versus chatMessage), so they cannot be
         * recognised by a prefix test.
         */
        const val CHAT_VIEWED_ALL = "viewedAll"
        const val CHAT_GROUP_ADDED = "chatGroupAdded"
        const val CHAT_GROUP_UPDATED = "chatGroupUpdated"
        const val CHAT_GROUP_REMOVED = "chatGroupRemoved"
        const val CHAT_GROUP_DELETED = "chatGroupDeleted"
        const val CHAT_MESSAGE = "chatMessage"
        const val CHAT_MESSAGE_DELETED = "chatMessageDeleted"


        /**
         * Success and failure replies come in pairs that differ only in their Success or Failed
         * suffix, e.g. enterCallSuccess and enterCallFailed.
         */
        const val WEBSOCKET_STREAM_ESTABLISHED_OK = "streamsEstablishedSuccess"
        const val WEBSOCKET_STREAM_ESTABLISHED_FAILED = "streamsEstablishedFailed"
        const val WEBSOCKET_ENTER_CALL_OK = "enterCallSuccess"
        const val WEBSOCKET_ENTER_CALL_FAILED = "enterCallFailed"
        const val WEBSOCKET_LEAVE_CALL_OK = "leaveCallSuccess"
        const val WEBSOCKET_LEAVE_CALL_FAILED = "leaveCallFailed"
        const val WEBRTC_USER_LEFT_CALL_MESSAGE = "userLeft"
        const val WEBRTC_ERROR_INCOMPATIBLE_DEVICE = "incompatibleDevice"
        const val WEBRTC_REJECT_CALL = "rejectCall"

        /**
         * Read as milliseconds, 15000 is fifteen seconds; as an Int it fits where an Int timeout
         * is expected, like the timeout field of WebSocketMessage.
         */
        const val DEFAULT_TIMEOUT_IN_MS = 15000
        const val DOCUMENT_ADDED = "documentAdded"
        const val DOCUMENT_DELETED = "documentDeleted"
        const val DOCUMENT_UPDATED = "documentUpdated"
        const val CHECKLIST_ADDED = "checklistAdded"
        const val CHECKLIST_DELETED = "checklistDeleted"
        const val COMMENT_ADDED = "caseCommentAdded"
        const val FLOATING_LICENSE_LIMIT = "floatingLicensesLimit"
        const val FOLDER_ADDED = "folderAdded"
        const val FOLDER_UPDATED = "folderUpdated"
        const val FOLDER_DELETED = "folderDeleted"

        /**
         * A key rather than an event name; no other constant shares its value.
         */
        const val OBJECT_ID = "objectId"

        /* WebRTC Video call data objects */
        const val WEBRTC_NEW_CALL_ADDED = "callAdded"
        /**
         * Same value as ACTIVE_CALL_ADDED, just as WEBRTC_NEW_CALL_ADDED equals CALL_ADDED; in a
         * when over the type, only the first branch listing a shared value ever runs, so two
         * branches cannot tell these apart.
         */
        const val WEBRTC_NEW_ACTIVE_CALL_ADDED = "activeCallAdded"
        const val WEBRTC_USER_ADDED_TO_CALL = "userAddedToActiveCall"
        const val WEBRTC_CALL_OFFER_MESSAGE = "callOffer"
        const val WEBRTC_CALL_ANSWER_MESSAGE = "callAnswer"
        const val WEBRTC_CALL_CANDIDATE_MESSAGE = "callCandidate"
        /**
         * The only value written with a hyphen instead of camel case; it must stay exactly as
         * written, since string comparison is exact.
         */
        const val WEBRTC_CALL_REMOVE_CANDIDATES_MESSAGE = "remove-candidates"
        const val WEBRTC_ENTERED_CALL_MESSAGE = "enteredCall"
        const val WEBRTC_ENTER_CALL_MESSAGE = "enterCall"
        const val WEBRT_USER_ENTERED_CALL_MESSAGE = "userEntered"
        const val WEBRTC_CALL_CHATGROUP_CREATED = "callChatGroupCreated"
        const val WEBRTC_KICK_ME_MESSAGE = "kickMe"
        const val WEBRTC_LEAVE_CALL_MESSAGE = "leaveCall"
        const val WEBRTC_REENTER_CALL_MESSAGE = "reenterCall"
        /**
         * Equal to WEBRTC_REENTER_CALL_MESSAGE, so a received reenterCall cannot by its type alone
         * be matched to one of these two constants; only WEBRTC_REENTER_CALL_FAILED has its own
         * value.
         */
        const val WEBRTC_REENTER_CALL_OK = "reenterCall"
        const val WEBRTC_REENTER_CALL_FAILED = "reenterCallFailed"
        const val WEBRTC_USER_LOST_CONNECTION_MESSAGE = "userLostConnection"
        /**
         * Pairs with WEBSOCKET_CHANGE_MAIN_PEER_FAILED near the top, whose value
         * changeMainPeerFailed follows the Failed suffix pattern.
         */
        const val WEBRTC_CHANGE_MAIN_PEER_MESSAGE = "changeMainPeer"
        const val WEBRTC_CALL_STATE_PENDING_MESSAGE = "callStatePending"
        const val WEBRTC_CHANGE_MEDIA_STATE_MESSAGE = "changeMediaState"
        const val WEBRTC_FREEZE_SCREEN_MESSAGE = "freezeStream"
        const val WEBRTC_RESUME_SCREEN_MESSAGE = "resumeStream"
        const val WEBRTC_USER_WENT_OFFLINE_MESSAGE = "userOffline"
        const val WEBRTC_USER_CAME_ONLINE_MESSAGE = "userOnline"
        const val WEBRTC_PREPARED_TO_STREAM = "preparedToStream"
        const val WEBRTC_TOGGLE_VIDEO = "toggleVideo"
        const val WEBRTC_USER_RECONNECTION_MESSAGE = "userReconnectionSuccess"
        const val WEBRTC_RECORDING_STARTED = "startRecording"
        const val WEBRTC_RECORDING_ENDED = "stopRecording"

        /**
         * Keys rather than event names; using these constants instead of retyping audio or video
         * lets the compiler catch misspellings.
         */
        const val AUDIO_ON_PARAMETER = "audio"
        const val VIDEO_ON_PARAMETER = "video"
        const val CAN_FREEZE_PARAMETER = "canFreeze"
    }
}

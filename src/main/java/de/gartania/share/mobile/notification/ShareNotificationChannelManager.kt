/*
 * Holds the app's notification channel groups and channels as properties, built for each instance
 * from the companion's id strings, its vibration constants and localised resource texts. The
 * notification classes take their channel from an instance, for example plannedVideoCallChannel
 * and removedWorkflowChannel, and hand it to the notification builder. The groups sort the
 * channels into chats, videos and workflows. Every channel is public on the lock screen, and all
 * but the silent-messages channel use maximum importance.
 */
package de.gartania.share.mobile.notification

import android.content.Context

import de.gartania.share.base.notification.channel.ShareNotificationChannel
import de.gartania.share.base.notification.channel.ShareNotificationChannelGroup
import de.gartania.share.mobile.R

class ShareNotificationChannelManager(val context: Context) {
    /**
     * Channel and group ids are plain strings handed to ShareNotificationChannel and
     * ShareNotificationChannelGroup as identifiers. Each value equals its own constant name, and
     * no two are the same. The MILLI_SECS and COUNT pairs feed the VibratePattern arguments below.
     */
    companion object {
        const val NOTIFICATION_CHANNEL_SILENT_MESSAGE_ID =
            "NOTIFICATION_CHANNEL_SILENT_MESSAGE_ID"
        const val NOTIFICATION_CHANNEL_NEW_MESSAGE_ID =
            "NOTIFICATION_CHANNEL_NEW_MESSAGE_ID"
        const val NOTIFICATION_CHANNEL_NEW_MESSAGE_VIBRATE_MILLI_SECS =
            250L
        const val NOTIFICATION_CHANNEL_NEW_MESSAGE_VIBRATE_COUNT =
            2
        const val NOTIFICATION_CHANNEL_VIDEO_CALL_ID =
            "NOTIFICATION_CHANNEL_VIDEO_CALL_ID"
        const val NOTIFICATION_CHANNEL_NEW_WORKFLOW_ID =
            "NOTIFICATION_CHANNEL_NEW_WORKFLOW_ID"
        const val NOTIFICATION_CHANNEL_NEW_WORKFLOW_VIBRATE_MILLI_SECS =
            250L
        const val NOTIFICATION_CHANNEL_NEW_WORKFLOW_VIBRATE_COUNT =
            2
        const val NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_ID =
            "NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_ID"
        const val NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_VIBRATE_MILLI_SECS =
            250L
        /**
         * The planned-call channel is the only one with a count of 1; every other channel uses 2
         * except the incoming video call.
         */
        const val NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_VIBRATE_COUNT =
            1
        /**
         * The incoming video call uses the longest value and the highest count of any channel.
         */
        const val NOTIFICATION_CHANNEL_VIDEO_CALL_VIBRATE_MILLI_SECS =
            500L
        const val NOTIFICATION_CHANNEL_VIDEO_CALL_VIBRATE_COUNT =
            30
        const val NOTIFICATION_CHANNEL_VIDEO_CALL_VIBRATE_DURATION =
            30000L
        const val NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_ID =
            "NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_ID"
        const val NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_VIBRATE_MILLI_SECS =
            250L
        const val NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_VIBRATE_COUNT =
            2

        const val NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_ID =
            "NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_ID"
        const val NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_VIBRATE_MILLI_SECS =
            250L
        const val NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_VIBRATE_COUNT =
            2

        const val NOTIFICATION_CHANNEL_GROUP_CHATS_ID =
            "NOTIFICATION_CHANNEL_GROUP_CHATS_ID"
        const val NOTIFICATION_CHANNEL_GROUP_VIDEOS_ID =
            "NOTIFICATION_CHANNEL_GROUP_VIDEOS_ID"
        const val NOTIFICATION_CHANNEL_GROUP_WORKFLOWS_ID =
            "NOTIFICATION_CHANNEL_GROUP_WORKFLOWS_ID"
    }

    /**
     * Groups are declared before the channels because each channel initializer reads its group,
     * and Kotlin runs property initializers in declaration order. Group and channel names come
     * from context.getString at construction, so they are fixed in the locale that is active when
     * the manager is created.
     */
    val chatChannelGroup = ShareNotificationChannelGroup(
        context,
        NOTIFICATION_CHANNEL_GROUP_CHATS_ID,
        context.getString(R.string.chats)
    )
    val videoChannelGroup = ShareNotificationChannelGroup(
        context,
        NOTIFICATION_CHANNEL_GROUP_VIDEOS_ID,
        context.getString(R.string.videos)
    )
    val workflowChannelGroup = ShareNotificationChannelGroup(
        context,
        NOTIFICATION_CHANNEL_GROUP_WORKFLOWS_ID,
        context.getString(R.string.workflows)
    )

    /**
     * Channel for chat messages that should alert: maximum importance, with a vibration built from
     * the new-message constants.
     */
    val newMessageChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_NEW_MESSAGE_ID,
        context.getString(R.string.notification_channel_new_message_name),
        context.getString(R.string.notification_channel_new_message_description),
        chatChannelGroup,
        ShareNotificationChannel.Importance.MAX,
        ShareNotificationChannel.LockVisibility.PUBLIC,
        ShareNotificationChannel.VibratePattern(
            NOTIFICATION_CHANNEL_NEW_MESSAGE_VIBRATE_MILLI_SECS,
            NOTIFICATION_CHANNEL_NEW_MESSAGE_VIBRATE_COUNT
        )
    )
    /**
     * The only channel with LOW importance and no vibration pattern; the parameters it omits are
     * left to the ShareNotificationChannel constructor.
     */
    val silentMessagesChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_SILENT_MESSAGE_ID,
        context.getString(R.string.notification_channel_silent_messages_name),
        context.getString(R.string.notification_channel_silent_messages_description),
        chatChannelGroup,
        ShareNotificationChannel.Importance.LOW,
        ShareNotificationChannel.LockVisibility.PUBLIC
    )
    /**
     * The only channel that sets a sound, R.raw.ring, which plays on the RING audio stream type,
     * on top of the strongest vibration pattern.
     */
    val videoCallChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_VIDEO_CALL_ID,
        context.getString(R.string.notification_channel_video_call_name),
        context.getString(R.string.notification_channel_video_call_description),
        videoChannelGroup,
        ShareNotificationChannel.Importance.MAX,
        ShareNotificationChannel.LockVisibility.PUBLIC,
        ShareNotificationChannel.VibratePattern(
            NOTIFICATION_CHANNEL_VIDEO_CALL_VIBRATE_MILLI_SECS,
            NOTIFICATION_CHANNEL_VIDEO_CALL_VIBRATE_COUNT
        ),
        R.raw.ring,
        ShareNotificationChannel.AudioStreamType.RING
    )
    /**
     * Shares the workflows group with the workflow-version and removed-workflow channels, and uses
     * the same 250 and 2 pattern values.
     */
    val newWorkflowChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_NEW_WORKFLOW_ID,
        context.getString(R.string.notification_channel_new_workflow_name),
        context.getString(R.string.notification_channel_new_workflow_description),
        workflowChannelGroup,
        ShareNotificationChannel.Importance.MAX,
        ShareNotificationChannel.LockVisibility.PUBLIC,
        ShareNotificationChannel.VibratePattern(
            NOTIFICATION_CHANNEL_NEW_WORKFLOW_VIBRATE_MILLI_SECS,
            NOTIFICATION_CHANNEL_NEW_WORKFLOW_VIBRATE_COUNT
        )
    )
    /**
     * Used by PlannedVideoCallNotification. It sits in the videos group next to the incoming-call
     * channel, but has a single-count pattern and no custom sound.
     */
    val plannedVideoCallChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_ID,
        context.getString(R.string.notification_channel_planned_video_call_name),
        context.getString(R.string.notification_channel_planned_video_call_description),
        videoChannelGroup,
        ShareNotificationChannel.Importance.MAX,
        ShareNotificationChannel.LockVisibility.PUBLIC,
        ShareNotificationChannel.VibratePattern(
            NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_VIBRATE_MILLI_SECS,
            NOTIFICATION_CHANNEL_PLANNED_VIDEO_CALL_VIBRATE_COUNT
        )
    )
    /**
     * Same importance, visibility and pattern values as newWorkflowChannel; only the id and texts
     * differ.
     */
    val newWorkflowVersionChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_ID,
        context.getString(R.string.notification_channel_new_workflow_version_name),
        context.getString(R.string.notification_channel_new_workflow_version_description),
        workflowChannelGroup,
        ShareNotificationChannel.Importance.MAX,
        ShareNotificationChannel.LockVisibility.PUBLIC,
        ShareNotificationChannel.VibratePattern(
            NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_VIBRATE_MILLI_SECS,
            NOTIFICATION_CHANNEL_NEW_WORKFLOW_VERSION_VIBRATE_COUNT
        )
    )
    /**
     * Used by RemovedWorkflowNotification; apart from its id and texts it matches the other
     * workflow channels.
     */
    val removedWorkflowChannel = ShareNotificationChannel(
        context,
        NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_ID,
        context.getString(R.string.notification_channel_removed_workflow_name),
        context.getString(R.string.notification_channel_removed_workflow_description),
        workflowChannelGroup,
        ShareNotificationChannel.Importance.MAX,
        ShareNotificationChannel.LockVisibility.PUBLIC,
        ShareNotificationChannel.VibratePattern(
            NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_VIBRATE_MILLI_SECS,
            NOTIFICATION_CHANNEL_REMOVED_WORKFLOW_VIBRATE_COUNT
        )
    )
}

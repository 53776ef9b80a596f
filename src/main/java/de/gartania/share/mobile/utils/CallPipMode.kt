/*
 * Handles picture-in-picture for CallActivity. It checks that the device supports the feature and
 * that the app op allows it, builds PiP params with remote actions for video and audio, and either
 * enters PiP or brings the activity back to the front. Every remote action, and the broadcast from
 * closeCallIfOpen, uses the action "callBroadcastAction" with an int extra
 * "callBroadcastActionType": 1 for video, 2 for audio and 3 from closeCallIfOpen. updatePipParams
 * both applies the params to the activity and returns them, which lets enterPiPMode pass the same
 * object on. The class keeps no state.
 */
package de.gartania.share.mobile.utils

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Process
import android.util.Rational
import de.gartania.share.base.core.SessionManager
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.R

class CallPipMode {

  /**
   * actionCode doubles as the PendingIntent request code, so the video and audio actions get
   * separate PendingIntents instead of one replacing the other. The title string is also used as
   * the content description.
   */
  private fun createRemoteAction(callActivity: CallActivity, iconResource: Int, titleResource: Int, actionCode: Int): RemoteAction {
    val icon = Icon.createWithResource(callActivity.getApplicationContext(), iconResource)
    icon.setTintMode(PorterDuff.Mode.DST_IN)
    val title = callActivity.getString(titleResource)
    val contentDescription = callActivity.getString(titleResource)
    val intent = PendingIntent.getBroadcast(
      callActivity,
      actionCode,
      Intent("callBroadcastAction").putExtra("callBroadcastActionType", actionCode),
      PendingIntent.FLAG_IMMUTABLE
    )
    return RemoteAction(
      icon,
      title,
      contentDescription,
      intent
    )
  }

  /**
   * Below API O the result stays false. On Q and newer, unsafeCheckOpNoThrow is used in place of
   * checkOpNoThrow. A missing AppOpsManager gives false.
   */
  private fun hasPermission(context: Context): Boolean {
    var pipAppOpsCode: String? = null
    var pipAppOpsAllowed = false

    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= Build.VERSION_CODES.O) {
      pipAppOpsCode = AppOpsManager.OPSTR_PICTURE_IN_PICTURE
      pipAppOpsAllowed = if (sdk >= Build.VERSION_CODES.Q) {
        appOpsManager != null &&
          appOpsManager.unsafeCheckOpNoThrow(pipAppOpsCode, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
      } else {
        appOpsManager != null && appOpsManager.checkOpNoThrow(pipAppOpsCode, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
      }
    }

    return pipAppOpsAllowed
  }

  /**
   * Requires API N or newer and the system's picture-in-picture feature.
   */
  private fun isPipSupported(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return false
    }
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
  }

  /**
   * Only the first element of inActiveCall is checked. When it is true, a code-3 broadcast goes
   * out with no target component.
   */
  fun closeCallIfOpen(context: Context, sessionManager: SessionManager) {
    if (sessionManager.inActiveCall.first) {
      val intent = Intent()
      intent.action = "callBroadcastAction"
      intent.putExtra("callBroadcastActionType", 3)
      context.sendBroadcast(intent)
    }
  }

  /**
   * Throws if either state value in the view model is null. No frame size is passed, so no aspect
   * ratio is set.
   */
  fun enterPiPMode(callActivity: CallActivity) {
    val pipParams = updatePipParams(callActivity, callActivity.callActivityViewModel.enableVideoState.value!!, callActivity.callActivityViewModel.enableAudioState.value!!)
    callActivity.enterPictureInPictureMode(pipParams)
  }

  fun isPiPAvailable(context: Context): Boolean {
    return isPipSupported(context) && hasPermission(context)
  }

  /**
   * REORDER_TO_FRONT brings an existing CallActivity task entry forward instead of stacking a new
   * one.
   */
  fun makePiPCallFullscreen(context: Context) {
    val activityIntent = Intent(context, CallActivity::class.java)
      .apply {
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
      }
    context.startActivity(activityIntent)
  }

  /**
   * Sets an aspect ratio only when both frame sizes are given; for example, 1280 and 720 give
   * Rational(1280, 720). Actions are added only when both flags are non-null. Each icon shows the
   * current state and each title offers the opposite action, so enabled video gives cam_pip_active
   * with pause_video.
   */
  fun updatePipParams(
    callActivity: CallActivity,
    videoEnabled: Boolean? = null,
    audioEnabled: Boolean? = null,
    frameWidth: Int? = null,
    frameHeight: Int? = null
  ): PictureInPictureParams {
    val actions = mutableListOf<RemoteAction>()
    val pipBuilder = PictureInPictureParams.Builder()
    if (frameWidth != null && frameHeight != null) {
      pipBuilder.setAspectRatio(Rational(frameWidth, frameHeight))
    }

    if (videoEnabled != null && audioEnabled != null) {
      // Video
      if (videoEnabled) {
        actions.add(
          createRemoteAction(
            callActivity,
            R.drawable.cam_pip_active,
            R.string.pause_video,
            1
          )
        )
      } else {
        actions.add(
          createRemoteAction(
            callActivity,
            R.drawable.cam_pip_inactive,
            R.string.play_video,
            1
          )
        )
      }

      // Audio
      if (audioEnabled) {
        actions.add(
          createRemoteAction(
            callActivity,
            R.drawable.mic_pip_active,
            R.string.audio_off,
            2
          )
        )
      } else {
        actions.add(
          createRemoteAction(
            callActivity,
            R.drawable.mic_pip_inactive,
            R.string.audio_on,
            2
          )
        )
      }

      pipBuilder.setActions(actions)
    }
    val pipParams = pipBuilder.build()
    // The params are applied to the activity, so new actions and ratios also take effect while it
    // is already in PiP.
    callActivity.setPictureInPictureParams(pipParams)
    return pipParams
  }
}

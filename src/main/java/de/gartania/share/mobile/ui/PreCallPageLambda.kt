/*
 * Builds the pre-call screen by placing the pre-call content inside a scaffold whose top bar shows
 * a title and a close button. Every argument except the title and the close callback is passed
 * straight through to PreCallPageScreenContent.
 */
package de.gartania.share.mobile.ui

import androidx.compose.runtime.Composable
import de.gartania.share.base.ui.scaffold.TopAppBarLeftCloseButtonScaffold

@Composable
internal fun PreCallPageLambda(
  isTablet: Boolean,
  topBarText: String,
  onClickArrowBackButton: () -> Unit,
  userName: String,
  enableVideoState: Boolean?,
  enableAudioState: Boolean?,
  onSwitchCameraButtonClicked: () -> Unit,
  onCameraOnAndOffButtonClicked: () -> Unit,
  onMicOnAndOffButtonClicked: () -> Unit,
  onJoinCallClick: () -> Unit,
  preCallSurfaceViewRenderer: @Composable () -> Unit,
  joinCallButtonEnabled: Boolean
) {

  // The close button runs onClickArrowBackButton. PreCallPageScreenContent is called with the call
  // settings, and the result is then invoked with the scaffold's content argument `it`.
  TopAppBarLeftCloseButtonScaffold(
    isTablet = isTablet,
    title = topBarText,
    onClickCloseButton = onClickArrowBackButton,
    content = { PreCallPageScreenContent(
      isTablet = isTablet,
      userName = userName,
      enableVideoState = enableVideoState,
      enableAudioState = enableAudioState,
      onSwitchCameraButtonClicked = onSwitchCameraButtonClicked,
      onCameraOnAndOffButtonClicked = onCameraOnAndOffButtonClicked,
      onMicOnAndOffButtonClicked = onMicOnAndOffButtonClicked,
      onJoinCallClick = onJoinCallClick,
      preCallSurfaceViewRenderer = preCallSurfaceViewRenderer,
      joinCallButtonEnabled = joinCallButtonEnabled
    )(it) }
  )
}

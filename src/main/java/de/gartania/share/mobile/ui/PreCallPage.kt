/*
 * Builds the pre-call screen of a video call: a camera preview, the user's name, camera and
 * microphone toggles, a switch-camera button and a join button. PreCallPage wraps everything in
 * ShareTheme and PictureInPictureModeSwitcher and forwards all state and callbacks to
 * PreCallPageLambda. The horizontal and vertical layouts below show two arrangements of the same
 * controls. No state is held here: each button only reports its click, so the caller must pass
 * back the updated enableVideoState and enableAudioState for the icons and the preview to change.
 */
package de.gartania.share.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.gartania.share.base.ui.button.CameraOnAndOffCircleIconButton
import de.gartania.share.base.ui.button.JoinCallTextRectangleButton
import de.gartania.share.base.ui.button.MicOnAndOffCircleIconButton
import de.gartania.share.base.ui.button.SwitchCameraCircleIconButton
import de.gartania.share.base.ui.text.PreCallViewTitleText
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.Orientation
import de.gartania.share.base.ui.util.PictureInPictureModeSwitcher
import de.gartania.share.base.ui.util.ThreeDivisionsColumn
import de.gartania.share.base.ui.util.ThreeDivisionsRow
import de.gartania.share.base.ui.util.verticalGradientBackground
import de.gartania.share.base.ui.view.CameraOffMarkView
import de.gartania.share.mobile.R

/**
 * Side-by-side layout with the preview on the left and the title, toggles and join button on the
 * right. The row weights add up to 40 + 347 + 40 + 188 + 23 = 638, so the black preview box gets
 * 347/638, about 54% of the width, and the control pane gets about 29%.
 */
@Composable
fun PreCallContentHorizontal(
  userName: String?,
  isTablet: Boolean,
  enableVideoState: Boolean?,
  enableAudioState: Boolean?,
  onSwitchCameraButtonClicked: () -> Unit,
  onCameraOnAndOffButtonClicked: () -> Unit,
  onMicOnAndOffButtonClicked: () -> Unit,
  onClickJoinCallButton: () -> Unit,
  preCallSurfaceViewContent: @Composable () -> Unit,
  joinCallButtonEnabled: Boolean = true,
) {
  ThreeDivisionsColumn(
    modifier = Modifier.fillMaxSize(),
    topWeight = 50.5f,
    middleWeight = 186f,
    bottomWeight = 76f,
  ) {
    Row(
      modifier = Modifier.fillMaxSize(),
    ) {
      Spacer(modifier = Modifier.fillMaxSize().weight(40f))
      Box(
        modifier = Modifier
            .fillMaxSize()
          .background(Color.Black)
          .weight(347f),
      ) {
        // Only true shows the live preview and the switch-camera button; both false and null fall
        // through to the camera-off mark.
        if (enableVideoState == true) {
          preCallSurfaceViewContent()
          // Buttons in this layout always use phone sizing (isTablet = false); only the title text
          // follows the isTablet argument.
          SwitchCameraCircleIconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
              .padding(10.dp),
            isTablet = false,
            onClick = onSwitchCameraButtonClicked,
          )
        } else {
          CameraOffMarkView(
            modifier = Modifier
                .fillMaxHeight(0.3f)
              .fillMaxWidth()
              .align(Alignment.Center),
            isTablet = false,
          )
        }
      }
      Spacer(modifier = Modifier.fillMaxSize().weight(40f))
      Box(
        modifier = Modifier
            .fillMaxSize()
          .weight(188f),
      ) {
        Column {
          PreCallViewTitleText(
            isTablet = isTablet,
            maxLines = 2,
            formattedNameForPreCallPage = userName,
          )
          Spacer(modifier = Modifier.height(21.dp))
          Row(modifier = Modifier.align(Alignment.Start)) {
            CameraOnAndOffCircleIconButton(
              modifier = Modifier,
              enableVideoState,
              isTablet = false,
              onClick = onCameraOnAndOffButtonClicked,
            )
            Spacer(modifier = Modifier.width(16.dp))
            MicOnAndOffCircleIconButton(
              modifier = Modifier,
              enableAudioState,
              isTablet = false,
              onClick = onMicOnAndOffButtonClicked,
            )
          }
          // Weight 1 lets this box take the height left in the column after the title and toggles,
          // so the join button is pushed to the bottom-left of the pane.
          Box(modifier = Modifier.weight(1f)) {
            JoinCallTextRectangleButton(
              modifier = Modifier.align(Alignment.BottomStart),
              enabled = joinCallButtonEnabled,
              onClick = onClickJoinCallButton,
            )
          }
        }
      }
      Spacer(modifier = Modifier.fillMaxSize().weight(23f))
    }
  }
}

/**
 * Stacked layout with the title above the preview and the join button below it. The column weights
 * depend on whether the device is a tablet in portrait: 7.02 + 82.7 + 10.25 gives the preview
 * about 83% of the height, while 9.79 + 64.79 + 17.6 = 92.18 gives it about 70% on every other
 * device and orientation.
 */
@Composable
fun PreCallContentVertical(
  userName: String?,
  orientation: Orientation,
  isTablet: Boolean,
  enableVideoState: Boolean?,
  enableAudioState: Boolean?,
  onSwitchCameraButtonClicked: () -> Unit,
  onCameraOnAndOffButtonClicked: () -> Unit,
  onMicOnAndOffButtonClicked: () -> Unit,
  onClickJoinCallButton: () -> Unit,
  preCallSurfaceViewContent: @Composable () -> Unit,
  joinCallButtonEnabled: Boolean = true,
) {
  ThreeDivisionsRow(
    modifier = Modifier.fillMaxSize(),
    firstWeight = 1f,
    secondWeight = 8f,
    thirdWeight = 1f,
  ) {
    Column {
      ThreeDivisionsColumn(
        modifier = Modifier
            .fillMaxSize()
          .weight(if (isTablet && orientation == Orientation.PORTRAIT) 7.02f else 9.79f),
        bottomWeight = 0.5f,
      ) {
        PreCallViewTitleText(
          isTablet = isTablet,
          maxLines = 2,
          formattedNameForPreCallPage = userName,
        )
      }
      Box(
        modifier = Modifier
            .fillMaxSize()
          .weight(if (isTablet && orientation == Orientation.PORTRAIT) 82.7f else 64.79f),
      ) {
        // A Box draws later children on top of earlier ones, so the surface is always composed
        // first and the controls and camera-off mark are layered over it.
        preCallSurfaceViewContent()
        PreCallViewControllerVertical(
          isTablet = isTablet,
          enableVideoState = enableVideoState,
          enableAudioState = enableAudioState,
          onSwitchCameraButtonClicked = onSwitchCameraButtonClicked,
          onCameraOnAndOffButtonClicked = onCameraOnAndOffButtonClicked,
          onMicOnAndOffButtonClicked = onMicOnAndOffButtonClicked,
        )
        // The mark appears only for false; with null, neither the mark nor the switch-camera
        // button is shown, and only the surface content stays visible.
        if (enableVideoState == false){
          CameraOffMarkView(
            modifier = Modifier
                .fillMaxHeight(0.2f)
              .fillMaxWidth()
              .align(Alignment.Center),
            isTablet = isTablet,
          )
        }
      }
      ThreeDivisionsColumn(
        modifier = Modifier
            .fillMaxSize()
          .weight(if (isTablet && orientation == Orientation.PORTRAIT) 10.25f else 17.6f),
        middleWeight = 1.5f,
      ) {
        // A disabled state is handled by a guard inside the click lambda rather than by an enabled
        // flag, so the button keeps its look but a click does nothing. The returned content is
        // invoked with the outer Column's receiver, not with the ThreeDivisionsColumn's scope.
        PreCallContentVerticalJoinButton(
          isTablet,
          orientation,
          { if (joinCallButtonEnabled) onClickJoinCallButton() },
        )(this@Column)
      }
    }
  }
}

/**
 * Entry point of the screen. Every callback defaults to a no-op, so the previews can build the
 * page from state values alone.
 */
@Composable
fun PreCallPage(
  isInPictureInPictureMode: Boolean = false,
  isTablet: Boolean,
  topBarText: String = "",
  userName: String = "",
  enableVideoState: Boolean?,
  enableAudioState: Boolean?,
  onSwitchCameraButtonClicked: () -> Unit = {},
  onCameraOnAndOffButtonClicked: () -> Unit = {},
  onMicOnAndOffButtonClicked: () -> Unit = {},
  preCallSurfaceViewRenderer: @Composable () -> Unit = {},
  onClickArrowBackButton: () -> Unit = {},
  onJoinCallClick: () -> Unit = {},
  joinCallButtonEnabled: Boolean = true,
) {
  ShareTheme {
    // The surface renderer is handed to the switcher directly and also passed into the full page
    // content below, so both the picture-in-picture branch and the normal branch can draw the
    // camera.
    PictureInPictureModeSwitcher(
      isInPictureInPictureMode,
      preCallSurfaceViewRenderer,
    ) {
      PreCallPageLambda(
        isTablet = isTablet,
        topBarText = topBarText,
        onClickArrowBackButton = onClickArrowBackButton,
        userName = userName,
        enableVideoState = enableVideoState,
        enableAudioState = enableAudioState,
        onSwitchCameraButtonClicked = onSwitchCameraButtonClicked,
        onCameraOnAndOffButtonClicked = onCameraOnAndOffButtonClicked,
        onMicOnAndOffButtonClicked = onMicOnAndOffButtonClicked,
        onJoinCallClick = onJoinCallClick,
        preCallSurfaceViewRenderer = preCallSurfaceViewRenderer,
        joinCallButtonEnabled = joinCallButtonEnabled,
      )
    }
  }
}

/**
 * Overlay that fills its parent. It puts the camera and mic toggles in a gradient strip along the
 * bottom and, while video is on, a switch-camera button in one corner.
 */
@Composable
fun PreCallViewControllerVertical(
  isTablet: Boolean = false,
  enableVideoState: Boolean?,
  enableAudioState: Boolean?,
  onSwitchCameraButtonClicked: () -> Unit,
  onCameraOnAndOffButtonClicked: () -> Unit,
  onMicOnAndOffButtonClicked: () -> Unit,
) {
  Box(
    modifier = Modifier.fillMaxSize(),
  ) {
    // The strip's height wraps the button row, so the gradient darkens only the area behind the
    // toggles and leaves the rest of the preview uncovered.
    Box(
      modifier = Modifier
          .fillMaxWidth()
        .wrapContentHeight()
        .align(Alignment.BottomEnd)
        .verticalGradientBackground(
          listOf(
            colorResource(id = R.color.transparent_color),
            colorResource(id = R.color.share_black_90),
            colorResource(id = R.color.black),
          ),
        ),
    ) {
      Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
          .padding((if (isTablet) 12 else 4).dp),
      ) {
        // Each toggle sits in a box at least 110 dp wide on tablets and 90 dp wide on phones, so
        // the centered pair spans at least 220 dp or 180 dp even when the icons are narrower.
        Box(
          modifier = Modifier
              .widthIn(min = (if (isTablet) 110 else 90).dp)
            .wrapContentSize(),
        ) {
          CameraOnAndOffCircleIconButton(
            modifier = Modifier,
            enableVideoState,
            isTablet = isTablet,
            onClick = onCameraOnAndOffButtonClicked,
          )
        }
        Box(
          modifier = Modifier
              .widthIn(min = (if (isTablet) 110 else 90).dp)
            .wrapContentSize(),
        ) {
          MicOnAndOffCircleIconButton(
            modifier = Modifier,
            enableAudioState,
            isTablet = isTablet,
            onClick = onMicOnAndOffButtonClicked,
          )
        }
      }
    }
    // 태블릿은 하단, 핸드폰은 상단.
    if (enableVideoState == true) {
      // On tablets the button sits at the bottom end over the dark gradient, so its text
      // background is transparent. On phones it sits at the top end over the raw preview and gets
      // the share_black_60 background instead.
      SwitchCameraCircleIconButton(
        modifier = Modifier
            .align(if (isTablet) Alignment.BottomEnd else Alignment.TopEnd)
          .padding(
            horizontal = (if (isTablet) 24 else 10).dp,
            vertical = 10.dp,
          ),
        isTablet = isTablet,
        textBackgroundColor = colorResource(
          id = if (isTablet) {
            R.color.transparent_color
          } else {
            R.color.share_black_60
          },
        ),
        onClick = onSwitchCameraButtonClicked,
      )
    }
  }
}

/**
 * Preview of the tablet layout with both camera and microphone on.
 */
@Preview
@Composable
fun PreviewPreCall(
) {
  PreCallPage(
    isInPictureInPictureMode = false,
    isTablet = true,
    topBarText = "Video Call",
    userName = "Robin",
    enableVideoState = true,
    enableAudioState = true,
  )
}

/**
 * Preview of the phone layout with the camera on, the microphone off and an empty user name.
 */
@Preview
@Composable
fun PreviewPreCallPageLongName(
) {
  PreCallPage(
    isInPictureInPictureMode = false,
    isTablet = false,
    topBarText = "Video Call",
    userName = "",
    enableVideoState = true,
    enableAudioState = false,
  )
}

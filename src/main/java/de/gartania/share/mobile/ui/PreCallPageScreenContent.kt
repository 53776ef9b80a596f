/*
 * Builds the pre-call screen by handing three layout variants to ScreenSwitcher, together with the
 * current orientation and the tablet flag. Each variant gets the same user name, media states,
 * button callbacks, preview renderer and join-enabled flag. This state and these handlers are
 * fixed at construction and shared by every layout.
 */
package de.gartania.share.mobile.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.Orientation
import de.gartania.share.base.ui.util.ScreenSwitcher

/**
 * enableVideoState and enableAudioState are nullable and are passed unchanged to each layout.
 */
class PreCallPageScreenContent(
    private val userName: String,
    private val isTablet: Boolean,
    private val enableVideoState: Boolean?,
    private val enableAudioState: Boolean?,
    private val onSwitchCameraButtonClicked: () -> Unit,
    private val onCameraOnAndOffButtonClicked: () -> Unit,
    private val onMicOnAndOffButtonClicked: () -> Unit,
    private val onJoinCallClick: () -> Unit,
    private val preCallSurfaceViewRenderer: @Composable () -> Unit,
    private val joinCallButtonEnabled: Boolean
) {

    @Composable
    operator fun invoke(it: PaddingValues) {

        ScreenSwitcher(
            CurrentOrientation(),
            isTablet,
            {
                // This variant always uses portrait and passes isTablet = false, whatever isTablet
                // value the constructor received.
                PreCallContentVertical(
                    userName,
                    Orientation.PORTRAIT,
                    isTablet = false,
                    enableVideoState,
                    enableAudioState,
                    onSwitchCameraButtonClicked,
                    onCameraOnAndOffButtonClicked,
                    onMicOnAndOffButtonClicked,
                    onJoinCallClick,
                    preCallSurfaceViewRenderer,
                    joinCallButtonEnabled
                )
            },
            {
                // The horizontal variant passes the real isTablet value. The third variant below
                // takes its orientation from ScreenSwitcher and forces isTablet = true, so the
                // vertical title and join button use their tablet settings there, and in landscape
                // the button aligns to End.
                PreCallContentHorizontal(
                    userName,
                    isTablet,
                    enableVideoState,
                    enableAudioState,
                    onSwitchCameraButtonClicked,
                    onCameraOnAndOffButtonClicked,
                    onMicOnAndOffButtonClicked,
                    onJoinCallClick,
                    preCallSurfaceViewRenderer,
                    joinCallButtonEnabled
                )
            },
            { orientation ->
                PreCallContentVertical(
                    userName,
                    orientation,
                    isTablet = true,
                    enableVideoState,
                    enableAudioState,
                    onSwitchCameraButtonClicked,
                    onCameraOnAndOffButtonClicked,
                    onMicOnAndOffButtonClicked,
                    onJoinCallClick,
                    preCallSurfaceViewRenderer,
                    joinCallButtonEnabled
                )
            }
        )
    }
}

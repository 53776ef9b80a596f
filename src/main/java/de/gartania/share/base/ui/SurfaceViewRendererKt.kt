/*
 * Shows a WebRTC video renderer in Compose and uses it to preview the local camera track. The
 * preview composable takes the EGL base from the call model and, on each view update, attaches the
 * first local video track as a sink when a local stream exists and video is enabled. The generic
 * renderer builds and initializes the native view once and ties it to the host lifecycle. A
 * lifecycle observer calls onStop and onStart, which the update block fills in, so ON_STOP
 * releases the view and the following ON_START initializes it again with the same shared context.
 */
package de.gartania.share.base.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallModel
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

@Composable
fun PreCallSurfaceViewRenderer(modifier : Modifier, callLogic : CallModel, callActivityViewModel: CallActivityViewModel)
{
    Surface(
        modifier = modifier
    ) {
        // The non-null assertion throws if this composes before the call model has an EGL base.
        val eglBase = callLogic.eglBase!!
        SurfaceViewRenderer(sharedContext = eglBase.eglBaseContext,
            onUpdate = {
                if (callLogic.localMediaStream != null && callActivityViewModel.enableVideoState.value == true) {
                    // Only the first video track is shown; the check runs on every update, so
                    // enabling video later attaches the sink then.
                    callLogic.localMediaStream!!.videoTracks[0]?.addSink(it)
                }
            },
            onRelease = {
                it.release()
            }
        )
    }
}

@Composable
fun SurfaceViewRenderer(
    sharedContext: EglBase.Context,
    onUpdate: (SurfaceViewRenderer) -> Unit,
    onRelease: (SurfaceViewRenderer) -> Unit
){
    // Replaced once the view exists so that stopping the lifecycle releases the renderer
    var onStop : () -> Unit = {}
    // Set by that release, so the next start initializes the released renderer again
    var onStart : () -> Unit = {}
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner removes the old observer before a new one is registered.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event){
                Lifecycle.Event.ON_START -> {
                    onStart()
                }
                Lifecycle.Event.ON_STOP -> {
                    onStop()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = {
            val view = org.webrtc.SurfaceViewRenderer(it)
            view.apply {
                setMirror(false)
                setKeepScreenOn(true)
                setFpsReduction(30.0f)
                // The renderer is set up with the caller's shared EGL context and no renderer
                // events callback.
                init(sharedContext, null)
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT, RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                setEnableHardwareScaler(true)
            }
        },
        // Leaving composition while the lifecycle is still started releases the renderer as well
        onRelease = onRelease
    ) {
        // Runs after the factory and on later updates, each time rebuilding the stop and start
        // pair around this view.
        onUpdate(it)
        onStop = {
            onRelease(it)
            onStart = {
                it.init(sharedContext, null)
                onStart = {}
            }
        }
    }
}

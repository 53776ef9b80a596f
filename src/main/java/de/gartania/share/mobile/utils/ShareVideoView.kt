package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.viewmodel.ShareVideoViewModel
import de.gartania.share.mobile.databinding.ShareVideoViewBinding
import kc.r_2
import kc.w1_2
import ke.l_2
import ke.u_2
import ke.z_2
import kq.f
import nd.q_2

/**
 * Video player view that streams a file with the session auth token and switches between zoom and
 * fit on pinch.
 */
class ShareVideoView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defStyleRes: Int= 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes), DefaultLifecycleObserver {
    private val shareVideoViewBinding: ShareVideoViewBinding
    // Read when the player is built, so it must be set before initializePlayer runs.
    private var enableAutoStart: Boolean = true

    init {
        shareVideoViewBinding = ShareVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var player: r_2? = null

    private var scaleGestureDetector: ScaleGestureDetector? = null

    private var shareVideoViewModel: ShareVideoViewModel? = null

    // Builds a new player each call; any earlier player is replaced without being released.
    private fun initializePlayer(uri: String, authToken: String) {
        val httpDataSourceFactory: z_2.b_2 = u_2.b_2().c(true)
        // Every request carries the session's auth token
        val dataSourceFactory = l_2.a_2 {
            val dataSource: z_2 = httpDataSourceFactory.a()
            // The header value takes the form "Token <token>".
            dataSource.p("Authorization", "Token $authToken")
            dataSource
        }

        val player = r_2.b_2(context)
            .l(q_2(dataSourceFactory))
            .f()
        shareVideoViewBinding.videoView.player = player


        val mediaItem: w1_2 = w1_2.e(uri)

        player.c0(mediaItem)

        player.n(enableAutoStart)
        player.e()
        this.player = player
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releasing is needed to free the decoder and network resources once the owner is
        // destroyed.
        player?.release()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only pauses a player that is currently playing.
        if (player?.O() == true) player?.d()
        super.onPause(owner)
    }

    fun set(
        shareVideoViewModel: ShareVideoViewModel, lifecycleOwner: LifecycleOwner,
        fileURL: String, enableAutoStart: Boolean = true,
        sessionManager: SessionManager
    ) {
        this.shareVideoViewModel = shareVideoViewModel
        shareVideoViewBinding.lifecycleOwner = lifecycleOwner
        shareVideoViewBinding.shareVideoViewModel = shareVideoViewModel
        this.enableAutoStart = enableAutoStart
        // Throws if there is no signed-in entity or it has no auth token.
        val authToken = sessionManager.selfEntity!!.authToken
        initializePlayer(fileURL, authToken!!)
        scaleGestureDetector = ScaleGestureDetector(
            context,
            CustomOnScaleGestureListener(shareVideoViewBinding.videoView)
        )

        shareVideoViewBinding.videoView.f { _, event -> scaleGestureDetector?.onTouchEvent(event)!! }
    }

    private class CustomOnScaleGestureListener(private val player: StyledPlayerView) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Holds the last per-event factor, not the accumulated scale, so only the final movement
         * decides zoom or fit.
         */
        private var scaleFactor = 0f

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor = detector.scaleFactor
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // A factor above 1 means the fingers were spreading at the end of the gesture.
            if (scaleFactor > 1) { // zoom in
                player.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else { // zoom out
                player.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }
}

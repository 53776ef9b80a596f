/*
 * Plays a remote video in an ExoPlayer attached to the inflated player view, adding an
 * Authorization token header to its HTTP requests and switching between zoom and fit display by
 * pinch gestures. Nothing plays until set() is called; it stores the view model and options,
 * builds the player and installs the gesture detector. As a lifecycle observer it pauses playback
 * on pause and releases the player on destroy, when registered as an observer of a lifecycle.
 */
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
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

class ShareVideoView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defStyleRes: Int= 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes), DefaultLifecycleObserver {
    private val shareVideoViewBinding: ShareVideoViewBinding
    // Read when the player is built, so it must be assigned before initializePlayer runs, which
    // set() does.
    private var enableAutoStart: Boolean = true

    init {
        shareVideoViewBinding = ShareVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var player: ExoPlayer? = null

    private var scaleGestureDetector: ScaleGestureDetector? = null

    private var shareVideoViewModel: ShareVideoViewModel? = null

    private fun initializePlayer(uri: String, authToken: String) {
        // Redirects between http and https are followed rather than treated as errors.
        val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        // Every request carries the session's auth token
        val dataSourceFactory = DataSource.Factory {
            // The token is captured when the player is built, so a later change to the session's
            // token does not reach this player.
            val dataSource: HttpDataSource = httpDataSourceFactory.createDataSource()
            dataSource.setRequestProperty("Authorization", "Token $authToken")
            dataSource
        }

        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        shareVideoViewBinding.videoView.player = player


        val mediaItem: MediaItem = MediaItem.fromUri(uri)

        player.setMediaItem(mediaItem)

        // With autostart off the player still prepares and buffers, but waits for an explicit
        // play.
        player.playWhenReady = enableAutoStart
        player.prepare()
        this.player = player
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player?.release()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only a playing player is paused; a paused or idle one is left as it is.
        if (player?.isPlaying == true) player?.pause()
        super.onPause(owner)
    }

    // Requires sessionManager.selfEntity and its authToken to be non-null; otherwise the !!
    // assertions throw before any player exists.
    fun set(
        shareVideoViewModel: ShareVideoViewModel, lifecycleOwner: LifecycleOwner,
        fileURL: String, enableAutoStart: Boolean = true,
        sessionManager: SessionManager
    ) {
        this.shareVideoViewModel = shareVideoViewModel
        shareVideoViewBinding.lifecycleOwner = lifecycleOwner
        shareVideoViewBinding.shareVideoViewModel = shareVideoViewModel
        this.enableAutoStart = enableAutoStart
        val authToken = sessionManager.selfEntity!!.authToken
        initializePlayer(fileURL, authToken!!)
        scaleGestureDetector = ScaleGestureDetector(
            context,
            CustomOnScaleGestureListener(shareVideoViewBinding.videoView)
        )

        // Every touch on the video goes to the scale detector, and its result decides whether the
        // event counts as handled.
        shareVideoViewBinding.videoView.setOnTouchListener { _, event -> scaleGestureDetector?.onTouchEvent(event)!! }
    }

    private class CustomOnScaleGestureListener(private val player: StyledPlayerView) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Holds the factor from the latest scale event only, not a running product, so onScaleEnd
         * judges the gesture by its last step.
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
            // A final factor of 1.05 crops the video to fill the view, while 0.97 or exactly 1
            // fits it whole.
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

/*
 * Holds the state of a single-video player screen as LiveData and owns an injected ExoPlayer,
 * which it releases when the ViewModel is cleared. Callers feed in the URI, duration, position and
 * lifecycle signals (ready, play, pause, stop, error). Each lifecycle method sets a VideoState and
 * the matching toggle button type together, so the two stay in step. Seek requests go out as
 * Event-wrapped VideoPositionEvent values. A derived stream joins position and duration into one
 * timer label.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.gartania.share.base.core.Event
import de.gartania.share.base.utility.getMilliSecondsToTimerStr
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class ShareVideoViewModel : ViewModel(), KoinComponent {

    companion object {
        const val INTERVAL_MILLI_SEC = 5000
    }

    /**
     * Koin resolves this lazily on first access, and onCleared releases it, so it must not be used
     * after the ViewModel is cleared.
     */
    val player: ExoPlayer by inject()

    var uri: String? = null


    private val _enableAllFunctions: MutableLiveData<Boolean> = MutableLiveData()
    val enableAllFunctions: LiveData<Boolean>
        get() = _enableAllFunctions

    private val _videoState: MutableLiveData<VideoState> = MutableLiveData()
    val videoState: LiveData<VideoState>
        get() = _videoState

    private val _videoPositionEvent: MutableLiveData<Event<VideoPositionEvent>> =
        MutableLiveData()
    val videoPositionEvent: LiveData<Event<VideoPositionEvent>>
        get() = _videoPositionEvent

    private val _currentPosition: MutableLiveData<Int> = MutableLiveData(0)
    val currentPosition: LiveData<Int>
        get() = _currentPosition

    private val _duration: MutableLiveData<Int> = MutableLiveData(0)
    val duration: LiveData<Int>
        get() = _duration

    // "position / duration" text, refreshed when either value changes
    val videoTimeStr = currentPosition.switchMap { currentPos ->
        _duration.map { totalDuration ->
            val start = getMilliSecondsToTimerStr(currentPos.toLong())
            // switchMap builds a new map over _duration for each position change, so the label is
            // recomputed when either the position or the duration changes.
            val end = getMilliSecondsToTimerStr(totalDuration.toLong())
            start + " / " + end
        }
    }

    private val _videoToggleButtonType: MutableLiveData<VideoToggleButtonType> =
        MutableLiveData(VideoToggleButtonType.PLAY_BUTTON)
    val videoToggleButtonType: LiveData<VideoToggleButtonType>
        get() = _videoToggleButtonType


    private val _isLoading: MutableLiveData<Boolean> =
        MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading


    var isCurrentPosListening : Boolean = false


    fun addVideoUri(uri: String) {
        // Calling again with the same URI leaves the player's current media item untouched instead
        // of setting it again.
        if(this.uri != uri) {
            this.uri = uri
            val mediaItem = MediaItem.fromUri(uri)
            player.setMediaItem(mediaItem)
        }
    }
    fun setIsLoading(isLoading: Boolean) {
        // A write happens only on a real change, so observers are not notified again with a value
        // they already have.
        if(this._isLoading.value != isLoading) {
            this._isLoading.value = isLoading
        }
    }

    fun enableAllFunctions(enable: Boolean) {
        if(_enableAllFunctions.value != enable) {
            _enableAllFunctions.value = enable
        }
    }

    fun play() {
        setVideoState(VideoState.PLAY)
        setVideoToggleButtonType(VideoToggleButtonType.PAUSE_BUTTON)
    }

    fun pause() {
        setVideoState(VideoState.PAUSE)
        setVideoToggleButtonType(VideoToggleButtonType.RESUME_BUTTON)
    }

    fun stop() {
        setVideoState(VideoState.STOP)
        setVideoToggleButtonType(VideoToggleButtonType.PLAY_BUTTON)
    }
    fun resume() {
        setVideoState(VideoState.RESUME)
        setVideoToggleButtonType(VideoToggleButtonType.PAUSE_BUTTON)
    }

    fun ready() {
        setVideoState(VideoState.READY)
        // A nonzero position means playback had advanced, so the button offers resume. At the
        // initial position of 0 it offers play.
        if (currentPosition.value != 0)
            setVideoToggleButtonType(VideoToggleButtonType.RESUME_BUTTON)
        else
            setVideoToggleButtonType(VideoToggleButtonType.PLAY_BUTTON)
    }

    /**
     * Only the state changes here, so the toggle button keeps whatever type was last set.
     */
    fun error() {
        setVideoState(VideoState.ERROR)
    }

    fun setDuration(duration: Int) {
        _duration.value = duration
    }


    fun rewind() {
        setVideoPositionEvent(VideoPositionEvent.REWIND)
    }

    fun refresh() {
        setVideoPositionEvent(VideoPositionEvent.REFRESH)
    }
    fun forward() {
        setVideoPositionEvent(VideoPositionEvent.FORWARD)
    }


    fun setVideoState(videoState: VideoState) {
        _videoState.value = videoState
    }

    fun setVideoCurrentPos(currentPos: Int) {
        // This is unconditional, so observers and videoTimeStr update even when the same position
        // is set twice.
        _currentPosition.value = currentPos
    }

    fun resetVideoCurrentPos() {
        setVideoCurrentPos(0)
    }

    fun setVideoPositionEvent(videoPositionEvent: VideoPositionEvent) {
        // Each call creates a new Event, so repeating the same request, such as two REWINDs, still
        // emits a fresh value.
        _videoPositionEvent.value = Event(videoPositionEvent)
    }


    fun setVideoToggleButtonType(type: VideoToggleButtonType) {
        _videoToggleButtonType.value = type
    }

    fun onClickVideoPlayPauseButton() {
        // PLAY or RESUME leads to pause, and PAUSE leads to resume. Anything else leads to play:
        // STOP, READY, ERROR, or null before any state has been set.
        when (videoState.value) {
            VideoState.PLAY, VideoState.RESUME -> pause()
            VideoState.PAUSE -> resume()
            else -> play()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The player is released here because this ViewModel owns it.
        player.release()
    }


    enum class VideoToggleButtonType() {
        PLAY_BUTTON, PAUSE_BUTTON, RESUME_BUTTON
    }

    enum class VideoState(var value: String) {
        PLAY("play"),
        RESUME("resume"),
        PAUSE("pause"),
        STOP("stop"),
        READY("ready"),
        ERROR("error");

        companion object {
            /**
             * This does a linear scan over all constants comparing the stored strings. For
             * example, "pause" returns PAUSE, while an unknown string or a string in a different
             * case returns null.
             */
            fun get(s: String): VideoState? {
                VideoState.values().forEach {
                    if (it.value == s)
                        return it
                }
                return null
            }
        }
    }

    enum class VideoPositionEvent(var value: String) {
        REFRESH("refresh"),
        REWIND("rewind"),
        FORWARD("forward");

        companion object {
            /**
             * This does the same lookup as VideoState.get: "forward" returns FORWARD, and an
             * unmatched string returns null.
             */
            fun get(s: String): VideoPositionEvent? {
                VideoPositionEvent.values().forEach {
                    if (it.value == s)
                        return it
                }
                return null
            }
        }
    }
}

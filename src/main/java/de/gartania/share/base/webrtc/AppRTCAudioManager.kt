/*
 * Sets up call audio through the platform AudioManager. start saves the current mode and
 * speakerphone state, switches to communication mode, turns the speaker on only for a
 * SPEAKER_PHONE default, and reports the choice to a listener. stop writes both saved values back.
 * The constructor is private, so instances come from create.
 */
package de.gartania.share.base.webrtc

import android.content.Context
import android.media.AudioManager

/**
 * Audio routing for a call: switches the device to communication mode and routes to the default
 * device while started, and restores the previous settings on stop.
 */
class AppRTCAudioManager private constructor(context: Context) {

    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    /**
     * Single-method interface, so a Kotlin lambda can be passed to start.
     */
    fun interface AudioManagerEvents {
        fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice?>?)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Read only by start, so set it beforehand; changing it during a call does not reroute audio.
     */
    private var defaultAudioDevice = AudioDevice.EARPIECE
    private var events: AudioManagerEvents? = null
    /**
     * The previous mode and speakerphone state, captured in start and written back in stop.
     */
    private var savedMode = AudioManager.MODE_INVALID
    private var savedSpeakerphone = false

    fun setDefaultAudioDevice(device: AudioDevice) {
        defaultAudioDevice = device
    }

    fun start(events: AudioManagerEvents) {
        this.events = events
        // The values must be saved before the mode changes; a second start without a stop in
        // between would save the communication mode as the one to restore.
        savedMode = audioManager.mode
        savedSpeakerphone = audioManager.isSpeakerphoneOn
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = defaultAudioDevice == AudioDevice.SPEAKER_PHONE
        // Always reports SPEAKER_PHONE and EARPIECE as the available devices, whatever is
        // connected.
        events.onAudioDeviceChanged(defaultAudioDevice, setOf(AudioDevice.SPEAKER_PHONE, AudioDevice.EARPIECE))
    }

    fun stop() {
        // events serves as the started flag, so a stop before start, or a second stop, changes
        // nothing.
        if (events == null) return
        audioManager.isSpeakerphoneOn = savedSpeakerphone
        audioManager.mode = savedMode
        events = null
    }

    companion object {
        fun create(context: Context) = AppRTCAudioManager(context)
    }
}

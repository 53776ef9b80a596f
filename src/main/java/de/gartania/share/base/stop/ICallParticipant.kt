/*
 * Holds the state of one call participant as LiveData and SharedFlows for observers: the peer's
 * media stream, its user and display name, this side's relay config, visibility, and the
 * connection and ICE states. Subclasses own the peer connection. initDataChannel opens an ordered
 * data channel on it, attaches the given observer, then calls the subclass hook
 * observeSharedPointerAnnotations. Annotations reach the two flows only through the suspend emit
 * methods. disposeConnection releases the channel.
 */
package de.gartania.share.base.stop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.utility.observeOnce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import org.webrtc.DataChannel
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback

import timber.log.Timber

/**
 * peerId appears in the data channel error log and is compared with the main peer's peerId in
 * setStreamIsVisible.
 */
abstract class ICallParticipant(open val peerId: String) {

	interface DebugState

	var markedToBeRemoved: Boolean = false

	var pendingMainPeerStreamId: String? = null

	var streamId: String? = null

	protected val _peerMediaStream = MutableLiveData<MediaStream?>()
	val peerMediaStream: LiveData<MediaStream?> = _peerMediaStream

	protected val _user = MutableLiveData<UserEntity?>()
	val user: LiveData<UserEntity?> = _user

	private val _ownMediaState: MutableLiveData<StreamConfig> = MutableLiveData()
	val ownMediaState: LiveData<StreamConfig> = _ownMediaState

	/**
	 * Starts as true, so a participant counts as visible until setStreamIsVisible is called.
	 */
	private val _peerStreamIsVisible: MutableLiveData<Boolean> = MutableLiveData(true)
	val peerStreamIsVisible: LiveData<Boolean> = _peerStreamIsVisible


	/**
	 * With no replay and no buffer, emit suspends until every current collector has taken the
	 * value. A value emitted while nobody collects is dropped.
	 */
	private val _onSharedPointerFlow: MutableSharedFlow<WSCallAnnotation> = MutableSharedFlow()
	val onSharedPointerFlow: SharedFlow<WSCallAnnotation> = _onSharedPointerFlow

	private val _onNavigationAnnotationFlow: MutableSharedFlow<WSCallAnnotation> = MutableSharedFlow()
	val onNavigationAnnotationFlow: SharedFlow<WSCallAnnotation> = _onNavigationAnnotationFlow

	internal val _debugState = MutableLiveData<DebugState>()
	val debugState: LiveData<DebugState> = _debugState

	protected val _iceConnectionDebugState = MutableLiveData<PeerConnection.IceConnectionState>()
	val iceConnectionDebugState: LiveData<PeerConnection.IceConnectionState> = _iceConnectionDebugState

	/**
	 * Both are derived with map, so they only produce values once _ownMediaState has been set, and
	 * only while they are observed.
	 */
	val audioState: LiveData<Boolean> = _ownMediaState.map { state -> state.relayAudio }
	val videoState: LiveData<Boolean> = _ownMediaState.map { state -> state.relayVideo }

	protected var dataChannel: DataChannel? = null

	/**
	 * Public and mutable, so any caller may change it; it starts as DISCONNECTED.
	 */
	val peerConnectionState = MutableLiveData(PeerConnectionState.DISCONNECTED)

	protected val _usernameToDisplay =  MutableLiveData<String?>()
	val usernameToDisplay: LiveData<String?> = _usernameToDisplay


	/**
	 * The observer is detached before the native channel is disposed. Nulling the field makes a
	 * repeated call do nothing.
	 */
	open fun disposeConnection() {
		dataChannel?.unregisterObserver()
		dataChannel?.dispose()
		dataChannel = null
	}

	suspend fun emitNavigationAnnotation(annotation: WSCallAnnotation) {
		this._onNavigationAnnotationFlow.emit(annotation)
	}

	suspend fun emitSharedPointerAnnotation(annotation: WSCallAnnotation) {
		this._onSharedPointerFlow.emit(annotation)
	}

	/**
	 * By default this does nothing and never invokes callBack; subclasses override it to supply
	 * stats.
	 */
	open fun getCallStats(callBack: RTCStatsCollectorCallback) {

	}

	/**
	 * The ordered channel is stored in the field so disposeConnection can release it later. If
	 * creation returns null, the error is logged, null is returned and
	 * observeSharedPointerAnnotations is not called.
	 */
	fun initDataChannel(peerConnection: PeerConnection, dataChannelObserver: DataChannel.Observer): DataChannel? {
		val dataChannelInit = DataChannel.Init()
		dataChannelInit.ordered = true
		dataChannel = peerConnection.createDataChannel("JanusDataChannel", dataChannelInit)
		if(dataChannel != null) {
			// Unregistering first leaves the given observer as the channel's only one.
			dataChannel?.unregisterObserver()
			dataChannel?.registerObserver(dataChannelObserver)
			this.observeSharedPointerAnnotations()
			return dataChannel
		} else {
			Timber.e("DATACHANNEL: createDataChannel returned null %s", this.peerId)
			return null
		}
	}

	/**
	 * True only when the concrete instance is a PublishViewModel.
	 */
	fun isOwnUser(): Boolean = this is PublishViewModel

	/**
	 * Invokes [callback] once the peer stream has exactly one video track; otherwise waits for the next
	 * stream update on the main dispatcher and checks again.
	 */
	fun onStreamReady(scope: CoroutineScope, callback: (MediaStream) -> Unit) {
		// A null stream, or one with 0 or 2 video tracks, does not qualify and falls through to
		// waiting.
		if (_peerMediaStream.value?.videoTracks?.size == 1) {
			callback.invoke(_peerMediaStream.value!!)
		} else {
			// Each failed check registers one more one-shot observer, and that observer runs the
			// whole check again. Callbacks therefore fire at most once per readiness.
			scope.launch(Dispatchers.Main) {
				_peerMediaStream.observeOnce {
					this@ICallParticipant.onStreamReady(scope, callback)
				}
			}
		}
	}

	abstract fun observeSharedPointerAnnotations()

	abstract suspend fun setAsMainStream()

	/**
	 * If _ownMediaState has no value yet, copy is skipped and nothing is posted. Audio can only be
	 * toggled after a full StreamConfig has been set.
	 */
	fun setAudioStreamConfigLiveData(relayAudio: Boolean, ) {
		_ownMediaState.value?.copy(relayAudio = relayAudio)?.let {
			setStreamConfigLiveData(it)
		}
	}

	// Called from IO coroutines (publish setup, stream configuration, participant lists), so posted
	fun setStreamConfigLiveData(streamConfig: StreamConfig) {
		this._ownMediaState.postValue(streamConfig)
	}

	fun setStreamIsVisible(isVisible: Boolean) {
		// Only toggles the video track of a remote peer that is not currently the main peer
		if (!_peerMediaStream.value?.videoTracks.isNullOrEmpty() && this is PeerViewModel) {
			// Compares the main peer's peerId with this participant's peerId.
			if (callModelProvider.instance.mainPeer.value?.peerId != peerId) {
				// Only the first video track is toggled. Tracks after index 0 keep their enabled
				// state.
				_peerMediaStream.value?.videoTracks?.get(0)?.setEnabled(isVisible)
			}
		}
		// The flag is updated for every participant, even when no track was toggled. It uses
		// setValue, so this call must run on the main thread, unlike setStreamConfigLiveData.
		_peerStreamIsVisible.value = isVisible
	}

	/**
	 * A data class, so setAudioStreamConfigLiveData can copy it with a single flag changed. meta
	 * is optional.
	 */
	data class StreamConfig(
		val relayVideo: Boolean,
		val relayAudio: Boolean,
		val relayData: Boolean,
		val meta: Map<String, Any?>? = null
	)

	enum class PeerConnectionState {
		DISCONNECTED,
		CONNECTED
	}
}

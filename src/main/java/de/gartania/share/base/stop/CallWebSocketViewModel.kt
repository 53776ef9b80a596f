package de.gartania.share.base.stop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Message
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.model.StaticAnnotationPayload
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.data.room.entity.WSZoomConfigEvent
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.data.service.ActiveCallService
import de.gartania.share.base.stop.ICallParticipant.StreamConfig
import de.gartania.share.base.usecases.call.CheckUserInCallUseCase
import de.gartania.share.base.usecases.call.KickMyUserFromCallUseCase
import de.gartania.share.base.usecases.call_stop.DownloadStaticAnnotationModelUseCase
import de.gartania.share.base.usecases.call_stop.GetCallServiceTokenUseCase
import de.gartania.share.base.utility.PointFJsonAdapter
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.trustManagerForCertificates
import de.gartania.share.base.websocket.WebSocketMessageEntity
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.Buffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class CallWebSocketViewModel(val viewModelScope: CoroutineScope) : KoinComponent {
	internal val moshi by inject<Moshi>()
	private val sessionManager by inject<SessionManager>()
	private val getCallServiceTokenUseCase by inject<GetCallServiceTokenUseCase>()
	private val checkUserInCallUseCase by inject<CheckUserInCallUseCase>()
	private val kickMyUserFromCallUseCase by inject<KickMyUserFromCallUseCase>()
	private val downloadStaticAnnotationModelUseCase by inject<DownloadStaticAnnotationModelUseCase>()

	companion object {
		const val CALL_SERVICE_TIMEOUT: Long = 120
	}

	val scarletLifecycleRegistry = LifecycleRegistry(100L)

	var refreshTokenJob: Job? = null
	internal var callWebSocket: CallServiceWebSocket? = null

	var activeCallService: ActiveCallService? = null
	lateinit var token: String

	internal val _wsStateFlow = MutableStateFlow(WebSocketConnectionState.INIT)
	val wsStateFlow: StateFlow<WebSocketConnectionState> = _wsStateFlow

	private val _onParticipantsLoadedFlow = MutableStateFlow<Either<List<WSCallParticipantStop>>?>(null)
	val onParticipantsLoadedFlow: StateFlow<Either<List<WSCallParticipantStop>>?> = _onParticipantsLoadedFlow
	internal val _onParticipantStartedPublishingFlow = MutableSharedFlow<Either<WSCallParticipantStop>>()
	val onParticipantStartedPublishingFlow: SharedFlow<Either<WSCallParticipantStop>> = _onParticipantStartedPublishingFlow
	private val _onParticipantJoinedRoomFlow = MutableSharedFlow<Either<WSCallParticipantStop>>()
	val onParticipantJoinedRoomFlow: SharedFlow<Either<WSCallParticipantStop>> = _onParticipantJoinedRoomFlow
	private val _onParticipantLeftRoomFlow = MutableSharedFlow<Either<String>>() //leftuserid
	val onParticipantLeftRoomFlow: SharedFlow<Either<String>> = _onParticipantLeftRoomFlow
	private val _onConfiguredPublishStreamFlow = MutableSharedFlow<Either<WSCallParticipantStop>>()
	val onConfiguredPublishStreamFlow: SharedFlow<Either<WSCallParticipantStop>> = _onConfiguredPublishStreamFlow
	internal val _onMainStreamChangedFlow = MutableSharedFlow<Either<WSMainStreamConfig>>()
	val  onMainStreamChangedFlow: SharedFlow<Either<WSMainStreamConfig>> = _onMainStreamChangedFlow
	private val _onTakeHDFreezePhotoFlow = MutableSharedFlow<Either<WSTakeHDPhotoPayload>>()
	val onTakeHDFreezePhotoFlow: SharedFlow<Either<WSTakeHDPhotoPayload>> = _onTakeHDFreezePhotoFlow
	private val _onAnnotationFlow = MutableSharedFlow<Either<WSCallAnnotation>>()
	val onWSAnnotationFlow: SharedFlow<Either<WSCallAnnotation>> = _onAnnotationFlow
	private val _onZoomConfigEventFlow = MutableSharedFlow<Either<WSZoomConfigEvent>>()
	val onZoomConfigEventFlow: SharedFlow<Either<WSZoomConfigEvent>> = _onZoomConfigEventFlow
	private val _onZoomEventFlow = MutableSharedFlow<Either<WSZoomDataStop>>()
	val onZoomEventFlow: SharedFlow<Either<WSZoomDataStop>> = _onZoomEventFlow
	private val _onKickedFromCallFlow = MutableSharedFlow<Either<Unit>>()
	val onKickedFromFlow: SharedFlow<Either<Unit>> = _onKickedFromCallFlow // leave call event

	private val _onAnnotationAddToHdFreeze = MutableSharedFlow<Either<String>>() //url
	val onAnnotationAddToHdFreeze: SharedFlow<Either<String>> = _onAnnotationAddToHdFreeze
	private val _onClearStaticAnnotationsFlow = MutableSharedFlow<Either<Unit>>()
	val onClearStaticAnnotationsFlow: SharedFlow<Either<Unit>> = _onClearStaticAnnotationsFlow

	private val _isUserAlreadyInCall = MutableLiveData<Event<Boolean>>()
	val isUserAlreadyInCall: LiveData<Event<Boolean>> = _isUserAlreadyInCall
	private val _errorCheckingUserSession = MutableLiveData<Event<Exception>>()
	val errorCheckingUseSession: LiveData<Event<Exception>> = _errorCheckingUserSession

	private val _startWebSocketEvent = MutableLiveData<Event<Unit>>()
	val startWebSocketEvent: LiveData<Event<Unit>> = _startWebSocketEvent


	private val _onStartedRecordingFlow = MutableSharedFlow<Either<Unit>>()
	val onStartedRecordingFlow: SharedFlow<Either<Unit>> = _onStartedRecordingFlow
	private val _onStoppedRecordingFlow = MutableSharedFlow<Either<Unit>>()
	val onStoppedRecordingFlow: SharedFlow<Either<Unit>> = _onStoppedRecordingFlow
	internal val _onRecordingStateFlow = MutableSharedFlow<Either<Boolean>>()
	val onRecordingStateFlow: SharedFlow<Either<Boolean>> = _onRecordingStateFlow

	internal val _onIceCandidateReceived = MutableSharedFlow<Either<WsIceCandidateResponse>>()
	val onIceCandidateReceived: SharedFlow<Either<WsIceCandidateResponse>> = _onIceCandidateReceived
	internal val _onDisabledStreamComponentsConfig = MutableSharedFlow<Either<Boolean>>()
	val onDisabledStreamComponentsConfig: SharedFlow<Either<Boolean>> = _onDisabledStreamComponentsConfig
	internal val _onAllStreamComponentsDisabledFlow = MutableSharedFlow<Either<AllStreamComponentsDisabledInfo>>()
	val onAllStreamComponentsDisabledFlow: SharedFlow<Either<AllStreamComponentsDisabledInfo>> = _onAllStreamComponentsDisabledFlow

	private val annotationDeserializerGson: Gson = GsonBuilder()
		.registerTypeAdapter(WSCallAnnotation::class.java, WSCallAnnotation.Deserializer())
		.create()
	private val annotationSerializerGson: Gson = GsonBuilder()
		.registerTypeAdapter(WSCallAnnotation::class.java, WSCallAnnotation.Serializer())
		.create()
	private val websocketMessageActor: SendChannel<String> = viewModelScope.actor(Dispatchers.Default, Channel.BUFFERED) {
		this.websocketMessageActor()
	}


	private fun checkUserAlreadyInCall() {
		viewModelScope.launch(Dispatchers.Default) {
			val callId = sessionManager.selfEntity?.id.toString()
			val userAlreadyInCall = checkUserInCallUseCase(activeCallService!!, callId)
			if (userAlreadyInCall is Either.Success) {
				_isUserAlreadyInCall.postValue(Event(userAlreadyInCall.data))
			} else if (userAlreadyInCall is Either.Error) {
				_errorCheckingUserSession.postValue(Event(userAlreadyInCall.exception))
			}
		}
	}

	private fun getRefreshDelay(expiryTime: Instant): Long {
		return Duration.between(Instant.now(), expiryTime)
			.minusSeconds(1)
			.toMillis()
	}

	fun connect() {
		scarletLifecycleRegistry.onNext(Lifecycle.State.Started)
	}

	fun close() {
		Timber.d("CLOSECALLWS")
		Timber.d("WS CLOSECALLWS")
		scarletLifecycleRegistry.onNext(Lifecycle.State.Stopped.AndAborted)
		scarletLifecycleRegistry
			.onNext(Lifecycle.State.Destroyed)
		scarletLifecycleRegistry.onComplete()
	}

	suspend fun clearStaticAnnotations(callId: String): Either<Unit> {
		return try {
			activeCallService!!.clearStaticAnnotations(callId)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun disableAllStreamsComponentsExcept(
		components: List<String>,
		exceptStreamIds: List<String>,
	): Either<Unit> {
		val request = JsonRPCRequest().apply {
			method = "disableAllStreamsComponentsExcept"
			params = mapOf(
				"components" to components,
				"exceptStreamIds" to exceptStreamIds,
			)
		}
		return try {
			send(request)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun disableStreamComponents(streamId: String, components: List<String>): Either<Unit> {
		val request = JsonRPCRequest().apply {
			method = "disableStreamComponents"
			params = mapOf(
				"streamId" to streamId,
				"components" to components
			)
		}
		return try {
			send(request)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun downloadStaticAnnotation(url: String): Either<WSCallFreehandAnnotation> {
		return when (val result = downloadStaticAnnotationModelUseCase(activeCallService!!, url)) {
			is Either.Success -> Either.Success(result.data)
			is Either.Error -> result
		}
	}

	private suspend fun onBroadcastReceived(websocketMessage: WebSocketMessageEntity) {
		//1. parse object as json
		try {
			val participantId = websocketMessage.params?.get("participantId") as String
			val message = websocketMessage.params?.get("message") as String
			val broadcastMessage = annotationDeserializerGson.fromJson(
				message,
				WSCallAnnotation::class.java
			) as WSCallAnnotation
			broadcastMessage.fromUserId = participantId.toInt()
			_onAnnotationFlow.emit(Either.Success(broadcastMessage))
		} catch (e: Exception) {
			_onAnnotationFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onConfiguredPublishStream(websocketMessage: WebSocketMessageEntity) {
		//1. parse object as json
		try {
			val participantId = websocketMessage.params?.get("participantId") as String
			val streamId = websocketMessage.params!!["streamId"] as String
			val video = websocketMessage.params!!["video"] as Boolean
			val audio = websocketMessage.params!!["audio"] as Boolean
			val data = websocketMessage.params!!["data"] as Boolean
			var videoType: CallFragmentViewModel.VideoType? = null
			if (websocketMessage.params!!.containsKey("meta")) {
				val meta = websocketMessage.params!!["meta"] as MutableMap<*, *>
				videoType =
					CallFragmentViewModel.VideoType.get(
						meta["videoType"] as String
					)
			}
			val configuredPublishStream = WSCallParticipantStop(
				participantId, streamId,
				video,
				audio,
				data,
				videoType
			)
			_onConfiguredPublishStreamFlow.emit(Either.Success(configuredPublishStream))
		} catch (e: Exception) {
			_onConfiguredPublishStreamFlow.emit(Either.Error(e))
		}
	}

	private fun onDisabledStreamComponentsConfig(entity: WebSocketMessageEntity) {
		viewModelScope.launch(Dispatchers.Default) {
			try {
				val disabled = entity.params?.get("disabled") as Boolean
				_onDisabledStreamComponentsConfig.emit(Either.Success(disabled))
			} catch (e: Exception) {
				_onDisabledStreamComponentsConfig.emit(Either.Error(e))
			}
		}
	}

	private fun onDisabledStreamsComponents(entity: WebSocketMessageEntity) {
		viewModelScope.launch(Dispatchers.Default) {
			try {
				val streamIds = entity.params?.get("streamIds") as List<String>
				val byParticipantId = entity.params?.get("byParticipantId") as String
				val components = entity.params?.get("components") as List<String>
				_onAllStreamComponentsDisabledFlow.emit(
					Either.Success(AllStreamComponentsDisabledInfo(streamIds, byParticipantId, components))
				)
			} catch (e: Exception) {
				_onAllStreamComponentsDisabledFlow.emit(Either.Error(e))
			}
		}
	}

	private fun onIceCandidateReceived(entity: WebSocketMessageEntity) {
		viewModelScope.launch(Dispatchers.Default) {
			try {
				val iceCandidate = moshi
					.adapter(WsIceCandidateResponse::class.java)
					.fromJsonValue(entity.params)
				iceCandidate?.let { _onIceCandidateReceived.emit(Either.Success(it)) }
			} catch (e: Exception) {
				_onIceCandidateReceived.emit(Either.Error(e))
			}
		}
	}

	private suspend fun onKickedFromCall(websocketMessage: WebSocketMessageEntity) {
		try {
			_onKickedFromCallFlow.emit(Either.Success(Unit))
		} catch (e: Exception) {
			_onKickedFromCallFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onMainStreamChanged(websocketMessage: WebSocketMessageEntity) {
		try {
			val streamId = websocketMessage.params!!["streamId"] as String?
			val by_participantId = websocketMessage.params!!["byParticipantId"] as String?
			val state = WSMainStreamConfig.State.get(
				websocketMessage.params!!["state"] as String
			)!!
			var url: String? = null
			if (state == WSMainStreamConfig.State.HD_FREEZE) {
				url = websocketMessage.params!!["url"] as String
			}
			val static_annotation_urls = ArrayList<String>()
			if (websocketMessage.params!!["annotation_urls"] != null) {
				val url_list = websocketMessage.params!!["annotation_urls"] as ArrayList<String>
				for (url_item in url_list) {
					static_annotation_urls.add(url_item)
				}
			}
			if (streamId == null || streamId.isEmpty()) {
				Timber.d("EXCEPTION: streamId is null onMainStreamChanged ws message")
			} else {
				if (by_participantId == null || by_participantId.isEmpty()) {
					Timber.d("byParticipantId is null onMainStreamChanged ws message")
				}
				Timber.d("MAIN STREAM CHANGED: emit")

				val wsConfig = WSMainStreamConfig(streamId, by_participantId, state, url, static_annotation_urls)
				viewModelScope.launch(Dispatchers.Default) {
					_onMainStreamChangedFlow.emit(Either.Success(wsConfig))
				}
			}
		} catch (e: Exception) {
			_onMainStreamChangedFlow.emit(Either.Error(e))
		}
	}

	internal suspend fun onNotificationReceived(message: WebSocketMessageEntity) {
		if (message.params == null) {
			return
		}
		when (message.method) {
			"participants" -> onParticipantsMessage(message)
			"joinedRoom" -> onParticipantJoinedRoom(message)
			"leftRoom" -> onParticipantLeftRoom(message)
			"configuredPublishStream" -> onConfiguredPublishStream(message)
			"configuredMainStream" -> onMainStreamChanged(message)
			"broadcasted" -> onBroadcastReceived(message)
			"takeHdPhoto" -> onTakeHDPhotoPayload(message)
			"zoomConfigEvent" -> onZoomConfigEventPayload(message)
			"zoomEvent" -> onZoomEventPayload(message)
			"kickedFromCall" -> onKickedFromCall(message)
			"addedAnnotationToHdFreezeImage" -> onStaticAnnotationAdded(message)
			"clearedAnnotationsFromHdFreezeImage" -> onStaticAnnotationCleared(message)
			"startedPublishing" -> onStartedPublishing(message)
			"startedRecording" -> onStartedRecording(message)
			"stoppedRecording" -> onStoppedRecording(message)
			"recordingState" -> onRecordingStateReceived(message)
			"disableStreamComponentsConfig" -> onDisabledStreamComponentsConfig(message)
			"disabledStreamsComponents" -> onDisabledStreamsComponents(message)
			"addIceCandidate" -> onIceCandidateReceived(message)
		}
	}

	private suspend fun onParticipantJoinedRoom(websocketMessage: WebSocketMessageEntity) {
		try {
			val participantId = websocketMessage.params!!["participantId"] as String
			val streamVideoIds = websocketMessage.params!!["streamIds"] as ArrayList<String>
			val streamVideoId = if (streamVideoIds.size > 0) streamVideoIds[0] else null
			val participantJoinedRoom = WSCallParticipantStop(participantId, streamVideoId)
			_onParticipantJoinedRoomFlow.emit(Either.Success(participantJoinedRoom))
		} catch (e: Exception) {
			_onParticipantJoinedRoomFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onParticipantLeftRoom(websocketMessage: WebSocketMessageEntity) {
		try {
			val participantId = websocketMessage.params!!["participantId"] as String
			_onParticipantLeftRoomFlow.emit(Either.Success(participantId))
		} catch (e: Exception) {
			_onParticipantLeftRoomFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onParticipantsMessage(websocketMessage: WebSocketMessageEntity) {
		try {
			val wsCallParticipants: MutableList<WSCallParticipantStop>
			wsCallParticipants = ArrayList()
			if (websocketMessage.params!!["participants"] != null) {
				for (participant in (websocketMessage.params!!["participants"] as ArrayList<MutableMap<String, Any>>)) {
					val participantId = participant["participantId"] as String
					val streams = participant["streams"] as ArrayList<MutableMap<String, Any?>>?
					if (streams != null) {
						val stream = streams[0]
						val streamId = stream["streamId"] as String
						val hasVideo = stream["video"] as Boolean
						val hasAudio = stream["audio"] as Boolean
						val hasData = stream["data"] as Boolean
						val wsCallParticipant = WSCallParticipantStop(
							participantId, streamId, hasVideo, hasAudio, hasData
						)
						wsCallParticipants.add(wsCallParticipant)
					}
				}
			}
			_onParticipantsLoadedFlow.emit(Either.Success(wsCallParticipants))
		} catch (e: Exception) {
			_onParticipantsLoadedFlow.emit(Either.Error(e))
		}
	}

	private fun onRecordingStateReceived(entity: WebSocketMessageEntity) {
		viewModelScope.launch(Dispatchers.Default) {
			try {
				val isRecording = entity.params?.get("recording") as Boolean
				_onRecordingStateFlow.emit(Either.Success(isRecording))
			} catch (e: Exception) {
				_onRecordingStateFlow.emit(Either.Error(e))
			}
		}
	}

	private suspend fun onStartedPublishing(websocketMessage: WebSocketMessageEntity) {
		viewModelScope.launch(Dispatchers.Default) {
			try {
				val participantId = websocketMessage.params?.get("participantId") as String
				val streamId = websocketMessage.params?.get("streamId") as String
				_onParticipantStartedPublishingFlow.emit(Either.Success(WSCallParticipantStop(participantId, streamId)))
			} catch (e: Exception) {
				_onParticipantStartedPublishingFlow.emit(Either.Error(e))
			}
		}
	}

	private suspend fun onStartedRecording(websocketMessage: WebSocketMessageEntity) {
		try {
			_onStartedRecordingFlow.emit(Either.Success(Unit))
		} catch (e: Exception) {
			_onStartedRecordingFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onStaticAnnotationAdded(websocketMessage: WebSocketMessageEntity) {
		try {
			val annotationUrl = websocketMessage.params!!["url"] as String
			_onAnnotationAddToHdFreeze.emit(Either.Success(annotationUrl))
		} catch (e: Exception) {
			_onAnnotationAddToHdFreeze.emit(Either.Error(e))
		}
	}

	private suspend fun onStaticAnnotationCleared(websocketMessage: WebSocketMessageEntity) {
		try {
			_onClearStaticAnnotationsFlow.emit(Either.Success(Unit))
		} catch (e: Exception) {
			_onClearStaticAnnotationsFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onStoppedRecording(websocketMessage: WebSocketMessageEntity) {
		try {
			_onStoppedRecordingFlow.emit(Either.Success(Unit))
		} catch (e: Exception) {
			_onStoppedRecordingFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onTakeHDPhotoPayload(websocketMessage: WebSocketMessageEntity) {
		try {
			val byParticipantId = websocketMessage.params!!["byParticipantId"] as String
			val url = websocketMessage.params!!["url"] as String
			_onTakeHDFreezePhotoFlow.emit(Either.Success(WSTakeHDPhotoPayload(byParticipantId = byParticipantId, url = url)))
		} catch (e: Exception) {
			_onTakeHDFreezePhotoFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onZoomConfigEventPayload(websocketMessage: WebSocketMessageEntity) {
		try {
			val map_adapter = moshi.adapter(MutableMap::class.java)
			val json = map_adapter.toJson(websocketMessage.params!!)
			val zoomConfigEvent = moshi
				.adapter(WSZoomConfigEvent::class.java)
				.fromJson(json)
			zoomConfigEvent?.let {
				_onZoomConfigEventFlow.emit(Either.Success(zoomConfigEvent))
			}
		} catch (e: Exception) {
			_onZoomConfigEventFlow.emit(Either.Error(e))
		}
	}

	private suspend fun onZoomEventPayload(websocketMessage: WebSocketMessageEntity) {
		try {
			val map_adapter = moshi.adapter(MutableMap::class.java)
			val json = map_adapter.toJson(websocketMessage.params!!)
			val zoomEvent = moshi
				.adapter(WSZoomDataStop::class.java)
				.fromJson(json)
			zoomEvent?.let {_onZoomEventFlow.emit(Either.Success(zoomEvent))
			}
		} catch (e: Exception) {
			_onZoomEventFlow.emit(Either.Error(e))
		}
	}

	private suspend fun send(request: JsonRPCRequest) : Map<String, Any> {
		var listener: Job? = null
		try {
			return withTimeout(CALL_SERVICE_TIMEOUT * 1000L) {
				suspendCancellableCoroutine { continuation ->
					request.id = UUID.randomUUID().toString()
					// waits for the response that carries the id of this request
					val events = callWebSocket?.service?.observeWebSocketEvent()
					listener = viewModelScope.launch(Dispatchers.Default) {
						events?.receiveAsFlow()
							?.filter { it is WebSocket.Event.OnMessageReceived }
							?.collect(SendMessageCollector(request, this@CallWebSocketViewModel, continuation))

					}
					viewModelScope.launch(Dispatchers.Default) { callWebSocket?.service?.send(request) }
				}
			}
		} finally {
			listener?.cancel()
		}
	}

	private fun sendAndForget(request: JsonRPCRequest) {
		Timber.d("---CALLSERVICE: SendAndForget: %s", request.method)
		viewModelScope.launch(Dispatchers.Default) {
			callWebSocket?.service?.send(request)
		}
	}

	fun sendAddIceCandidate(streamId: String, sdpMLineIndex: String, sdpMid: String, candidate: String) {
		val request = JsonRPCRequest().apply {
			method = "addIceCandidate"
			params = mapOf(
				"streamId" to streamId,
				"sdpMLineIndex" to sdpMLineIndex,
				"sdpMid" to sdpMid,
				"candidate" to candidate
			)
		}
		sendAndForget(request)
	}

	fun sendAnnotation(wsCallAnnotation: WSCallAnnotation, participantId: String): Either<Unit> {
		val broadcastMessage = annotationSerializerGson.toJson(wsCallAnnotation)
		return try {
			val request = JsonRPCRequest().apply {
				method = "broadcast"
				params = mapOf(
					"participantId" to participantId,
					"message" to broadcastMessage)
			}
			sendAndForget(request)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendConfigurePlayStream(
		streamId: String,
		relayVideo: Boolean,
		relayAudio: Boolean,
		relayData: Boolean
	): Either<StreamConfig> {
		val request = JsonRPCRequest().apply {
			method = "configurePlayStream"
			params = mapOf(
				"streamId" to streamId,
				"video" to relayVideo,
				"audio" to relayAudio,
				"data" to relayData
			)
		}
		return try {
			val config = send(request)
			val newRelayVideo = java.lang.Boolean.parseBoolean(config["relayVideo"].toString())
			val newRelayAudio = java.lang.Boolean.parseBoolean(config["relayAudio"].toString())
			val newRelayData = java.lang.Boolean.parseBoolean(config["relayData"].toString())

			val streamConfig = StreamConfig(newRelayVideo, newRelayAudio, newRelayData)
			Either.Success(streamConfig)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendConfigurePublishedStream(
		streamId: String,
		relayVideo: Boolean,
		relayAudio: Boolean,
		relayData: Boolean
	): Either<StreamConfig> {
		val request = JsonRPCRequest().apply {
			method = "configurePublishStream"
			params = mapOf(
				"streamId" to streamId,
				"video" to relayVideo,
				"audio" to relayAudio,
				"data" to relayData
			)
		}

		return try {
			val config = send(request)
			val newRelayVideo = java.lang.Boolean.parseBoolean(config["relayVideo"].toString())
			val newRelayAudio = java.lang.Boolean.parseBoolean(config["relayAudio"].toString())
			val newRelayData = java.lang.Boolean.parseBoolean(config["relayData"].toString())

			val streamConfig = StreamConfig(newRelayVideo, newRelayAudio, newRelayData)
			Either.Success(streamConfig)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendFreezeMainStream() :Either<String> {
		val request = JsonRPCRequest().apply {
			method = "freezeMainStream"
		}
		try {
			val response = send(request)
			val newFreezeUrl = response["url"].toString()
			return Either.Success(newFreezeUrl)
		} catch (e: Exception) {
			return Either.Error(e)
		}
	}

	suspend fun sendGetStunTurnServers(): Either<List<WsTurnServer>> {
		val request = JsonRPCRequest().apply {
			method = "getStunTurnServers"
		}
		return try {
			val response = send(request)
			val type = Types.newParameterizedType(List::class.java, WsTurnServer::class.java)
			val adapter = moshi.adapter<List<WsTurnServer>>(type)
			val turnServers = adapter.failOnUnknown().fromJsonValue(response["iceServers"])
				?: mutableListOf()
			Either.Success(turnServers)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendLeaveCall(): Either<Unit> {
		refreshTokenJob?.cancel()
		try {
			val request = JsonRPCRequest().apply {
				method = "leave"
			}
			send(request)
			return Either.Success(Unit)
		} catch (e: Exception) {
			return Either.Error(e)
		}
	}

	suspend fun sendPlay(streamId: String): Either<String> {
		val request = JsonRPCRequest().apply {
			method = "play"
			params = mapOf(
				"streamId" to streamId
			)
		}
		return try {
			val response = send(request)
			val newSdpOffer = response["sdp"].toString()
			Either.Success(newSdpOffer)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendPublish(): Either<String> {
		val request = JsonRPCRequest().apply {
			method = "publish"
		}
		return try {
			val response = send(request)
			val newStreamId = response["streamId"].toString()
			Either.Success(newStreamId)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendSetMainStream(streamId: String): Either<Unit> {
		return try {
			val request = JsonRPCRequest().apply {
				method = "setMainStream"
				params = mapOf(
					"streamId" to streamId
				)
			}
			send(request)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendStartPlay(streamId: String, sdpAnswer: String): Either<Unit> {
		val request = JsonRPCRequest().apply {
			method = "startPlay"
			params = mapOf(
				"streamId" to streamId,
				"sdp" to sdpAnswer
			)
		}
		return try {
			send(request)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendStartPublish(
		streamId: String,
		offerSdp: String,
		initialStreamConfig: StreamConfig,
	): Either<String> {
		val request = JsonRPCRequest().apply {
				method = "startPublish"
				params = mapOf(
					"streamId" to streamId,
					"sdp" to offerSdp,
					"audio" to initialStreamConfig.relayAudio,
					"video" to initialStreamConfig.relayVideo,
					"data" to initialStreamConfig.relayData
				)
		}
		return try {
			val response = send(request)
			val newSdpOffer = response["sdp"].toString()
			Either.Success(newSdpOffer)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	suspend fun sendStaticAnnotation(callId: String, payload: StaticAnnotationPayload): Either<Unit> {
		return try {
			activeCallService!!.sendStaticAnnotation(callId, payload)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	fun sendStaticZoomData(staticZoomData: WSZoomDataStop) {
		val request = JsonRPCRequest().apply {
			method = "zoom"
			params = mapOf(
				"imageSize" to PointFJsonAdapter().pointFToJson(staticZoomData.imageSize),
				"zoomType" to staticZoomData.zoomType,
				"upperLeft" to PointFJsonAdapter().pointFToJson(staticZoomData.upperLeft),
				"lowerRight" to PointFJsonAdapter().pointFToJson(staticZoomData.lowerRight)
			)
		}
		sendAndForget(request)
	}

	suspend fun sendStopPublish(streamId: String): Either<Unit> {
		val request = JsonRPCRequest().apply {
			method = "stopPublish"
			params = mapOf(
				"streamId" to streamId
			)
		}
		return try {
			send(request)
			Either.Success(Unit)
		} catch (e: Exception) {
			Either.Error(e)
		}
	}

	fun sendTrickleIceCompleted(streamId: String) {
		val request = JsonRPCRequest().apply {
			method = "trickleCompleted"
			params = mapOf("streamId" to streamId)
		}
		sendAndForget(request)
	}

	fun sendUnfreezeMainStream() {
		val request = JsonRPCRequest().apply {
			method = "unfreezeMainStream"
		}
		sendAndForget(request)
	}

	fun setupActiveCallService(url: String) {
		val httpUrl = url.toHttpUrlOrNull()!!
		val authInterceptor = object :Interceptor {
			override fun intercept(chain: Interceptor.Chain): Response {
				val request = chain.request().newBuilder()
					.header("Accept", "application/json")
					.header("Accept-Language", Locale.getDefault().toLanguageTag())
					.header("Authorization", token)
					.build()
				return chain.proceed(request)
			}
		}
		fun getHttpClient(): OkHttpClient? {
			val certStringInputStreamBuilder = Buffer()
			var createdClient: OkHttpClient? = null
			val hasCertificateString = getString(R.string.whitelabel_certificate) != ""
			val TIMEOUT = 120L //seconds
			if (hasCertificateString) {
				certStringInputStreamBuilder.writeUtf8(getString(R.string.whitelabel_certificate))
				certStringInputStreamBuilder.writeUtf8("" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"" +
					"")
			}

			if (hasCertificateString) {
				try {
					val certificates = certStringInputStreamBuilder.inputStream()
					val trustManager = trustManagerForCertificates(certificates)
					val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
					sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
					val sslSocketFactory = sslContext.socketFactory
					createdClient = OkHttpClient()
						.newBuilder()
						.sslSocketFactory(sslSocketFactory, trustManager)
						.connectTimeout(TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
						.readTimeout(TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
						.addInterceptor(authInterceptor)
						.build()
				} catch (e: Exception ) {
					Timber.d("certificate exception, empty or not parseable")
					throw RuntimeException(e)
				}
			} else {
				createdClient = OkHttpClient()
					.newBuilder()
					.connectTimeout(TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
					.readTimeout(TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
					.addInterceptor(authInterceptor)
					.build()
			}

			return createdClient
		}
		activeCallService = Retrofit.Builder()
			.client(getHttpClient()!!)
			.baseUrl(httpUrl)
			.addConverterFactory(
				MoshiConverterFactory.create(moshi)
			)
			.build()
			.create(ActiveCallService::class.java)
	}

	fun setupTokenRefresh(expiryTime: Instant, callId: Int) {
		refreshTokenJob = viewModelScope.launch(Dispatchers.Default) {
			delay(getRefreshDelay(expiryTime))
			val getServiceTokenResult = getCallServiceTokenUseCase(callId)
			if (getServiceTokenResult is Either.Success) {
				with(getServiceTokenResult.data) {
					this@CallWebSocketViewModel.token = this.token
					expiry?.let { setupTokenRefresh(it.toInstant(), callId) }
				}
			} else if (getServiceTokenResult is Either.Error) {

			}
		}
	}

	fun startWsConnection(scarlet: Scarlet) {
		Timber.d("WS startWsConnection")
		scarletLifecycleRegistry.onNext(Lifecycle.State.Started)
		callWebSocket = CallServiceWebSocket(
			scarlet.create(
				CallWebSocketService::class.java
			)
		)
		viewModelScope.launch(Dispatchers.Default) {
			callWebSocket?.service?.observeWebSocketEvent()?.receiveAsFlow()?.collect { event ->
				when (event) {
					is WebSocket.Event.OnConnectionOpened<*> -> _wsStateFlow.value = WebSocketConnectionState.OPEN
					is WebSocket.Event.OnConnectionClosing -> _wsStateFlow.value = WebSocketConnectionState.CLOSING
					is WebSocket.Event.OnConnectionClosed -> _wsStateFlow.value = WebSocketConnectionState.CLOSED_SUCCESSFULLY
					is WebSocket.Event.OnConnectionFailed -> _wsStateFlow.value = WebSocketConnectionState.FAILED
					else -> {}
				}
			}
		}
		viewModelScope.launch(Dispatchers.Default) {
			callWebSocket?.service?.observeWebSocketMessage()?.receiveAsFlow()?.collect { message ->
				onNotificationReceived(message)
			}
		}
	}

	enum class WebSocketConnectionState {
		INIT,
		FAILED,
		OPEN,
		READY,
		CLOSED_SUCCESSFULLY,
		CLOSING
	}

	interface CallWebSocketService  {
		@Send
		fun send(message: JsonRPCRequest): Boolean

		@Receive
		fun observeWebSocketEvent(): ReceiveChannel<WebSocket.Event>

		@Receive
		fun observeWebSocketMessage(): ReceiveChannel<WebSocketMessageEntity>
	}

	data class StreamComponentDisabledInfo(val streamId: String, val byParticipantId: String, val components: List<String>)
	data class AllStreamComponentsDisabledInfo(val streamIds: List<String>, val byParticipantId: String,  val components: List<String>)
}

/*
 * JSON-RPC request with id, method and params. Its Moshi adapter is generated through @JsonClass
 * codegen.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JsonRPCRequest {
	/**
	 * Exact method strings written into the method field; changing a value changes what goes on
	 * the wire.
	 */
	companion object {
		const val START_PUBLISH = "startPublish"
		const val START_PLAY = "startPlay"
		const val CONFIGURE_PLAY_STREAM = "configurePlayStream"
		const val CONFIGURE_PUBLISH_STREAM = "configurePublishStream"
		const val PUBLISH = "publish"
		const val PLAY = "play"
		const val STOP_PUBLISH = "stopPublish"
		const val LEAVE = "leave"
		const val BROADCAST = "broadcast"
		const val GET_PARTICIPANTS = "getParticipants"
		const val GET_STUN_TURN_SERVERS = "getStunTurnServers"
		const val TRICKLE_COMPLETED = "trickleCompleted"
		const val SET_MAIN_STREAM = "setMainStream"
		const val FREEZE_MAIN_STREAM = "freezeMainStream"
		const val UNFREEZE_MAIN_STREAM = "unfreezeMainStream"
		const val DISABLE_STREAM_COMPONENTS = "disableStreamComponents"
		const val DISABLE_ALL_STREAMS_COMPONENTS_EXCEPT = "disableAllStreamsComponentsExcept"
		const val ZOOM = "zoom"
	}

	/**
	 * By JSON-RPC convention, a response echoes this id, which ties it to its request.
	 */
	@Json(name = "id")
	var id: String? = null
	@Json(name = "method")
	var method: String? = null
	@Json(name = "params")
	var params: Map<String, Any>? = null

	/**
	 * Appends id, method and params to the default Object.toString output (class name plus hash),
	 * for use in logs.
	 */
	override fun toString(): String {
		return super.toString() + " $id  $method  $params"
	}
}

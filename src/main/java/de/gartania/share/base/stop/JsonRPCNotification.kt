/*
 * Moshi-mapped JSON-RPC notification carrying a method name and a parameter map. The method names
 * are kept as constants.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.Json

class JsonRPCNotification {

	/**
	 * These are exact wire strings, so matching an incoming method depends on their precise
	 * spelling.
	 */
	companion object {
		const val ADD_ICE_CANDIDATE = "addIceCandidate"
		const val LEFT_ROOM = "leftRoom"
		const val PARTICIPANTS = "participants"
		const val JOINED_ROOM = "joinedRoom"
		const val CONFIGURED_PUBLISH_STREAM = "configuredPublishStream"
		const val CONFIGURED_MAIN_STREAM = "configuredMainStream"
		/**
		 * The wire value is disableStreamComponentsConfig, without the "d" in the constant's name;
		 * only the string is matched.
		 */
		const val DISABLED_STREAM_COMPONENTS_CONFIG = "disableStreamComponentsConfig"
		const val DISABLED_STREAMS_COMPONENTS = "disabledStreamsComponents"
		const val TAKE_HD_PHOTO = "takeHdPhoto"
		const val ADDED_ANNOTATION_TO_HD_FREEZE = "addedAnnotationToHdFreezeImage"
		const val CLEARED_ANNOTATIONS_FROM_HD_FREEZE = "clearedAnnotationsFromHdFreezeImage"
		const val BROADCASTED = "broadcasted"
		const val STARTED_PUBLISHING = "startedPublishing"
		const val KICKED_FROM_CALL = "kickedFromCall"
		const val STARTED_RECORDING = "startedRecording"
		const val STOPPED_RECORDING = "stoppedRecording"
		const val RECORDING_STATE = "recordingState"
		const val ZOOM_EVENT = "zoomEvent"
		const val ZOOM_CONFIG_EVENT = "zoomConfigEvent"
	}

	@Json(name = "method")
	var method: String? = null
	/**
	 * Moshi decodes untyped JSON numbers in this map as Double, so integer params arrive as, for
	 * example, 3.0.
	 */
	@Json(name = "params")
	var params: Map<String, Any>? = null
}

/*
 * Moshi-mapped JSON-RPC error; each field is nullable and may be absent.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.Json

class JsonRPCError {

	@Json(name = "code")
	var code: Int? = null
	@Json(name = "message")
	var message: String? = null
	@Json(name = "data")
	var data: Map<String, Any>? = null
}

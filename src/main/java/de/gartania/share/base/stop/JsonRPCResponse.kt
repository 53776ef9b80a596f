/*
 * Maps a JSON-RPC message for Moshi: id and method strings, an error object, and result and params
 * as string-keyed maps.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.Json

class JsonRPCResponse {
    @field:Json(name = "id")
    var id: String? = null
    @field:Json(name = "method")
    var method: String? = null
    @field:Json(name = "error")
    var error: JsonRPCError? = null
    @property:Json(name = "result")
    var result: Map<String, Any>? = null
    @property:Json(name = "params")
    var params: Map<String, Any>? = null
}

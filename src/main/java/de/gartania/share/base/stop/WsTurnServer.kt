/*
 * Mutable TURN server entry whose properties start as null and are mapped to JSON keys through
 * Moshi @Json names.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.Json

class WsTurnServer {

    @field:Json(name = "credential")
    var credential: String? = null
    @Json(name = "urls")
    var urls: List<String>? = null
    @field:Json(name = "username")
    var username: String? = null
}

package de.gartania.share.base.data.model

import com.squareup.moshi.Json

/**
 * User identity carried in a websocket message.
 */
data class WebsocketMessageContent (
    /**
     * ID of the user
     */
    @field:Json(name = "userId") val userId: Int,
    /**
     * Name of the user
     */
    @field:Json(name = "username") val username: String
)

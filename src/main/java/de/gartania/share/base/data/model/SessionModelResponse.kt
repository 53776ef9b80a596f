package de.gartania.share.base.data.model

import com.squareup.moshi.Json

/**
 * Response object
 */
class SessionModelResponse (
    /**
     * participant ID
     */
    @field:Json(name = "participantId") val participantId: String,
    /**
     * room ID
     */
    @field:Json(name = "roomId") val roomId: String
)

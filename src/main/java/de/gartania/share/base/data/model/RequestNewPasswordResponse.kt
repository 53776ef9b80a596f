package de.gartania.share.base.data.model

import com.squareup.moshi.Json

/**
 * Response object
 */
data class RequestNewPasswordResponse (
    /**
     * Status message
     */
    @field:Json(name = "status") val status: String
)

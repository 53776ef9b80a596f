package de.gartania.share.base.data.model

import com.squareup.moshi.Json

/**
 * A participant's sessions on the call service.
 */
class SessionsModel(
    @field:Json(name = "sessions") val sessions: List<SessionModelResponse>?
)

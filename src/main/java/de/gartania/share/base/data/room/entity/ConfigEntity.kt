/*
 * Holds app configuration with two optional feature flags, optional contact details and a required
 * company name, each mapped to a JSON name through Moshi annotations.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigEntity(
    @field:Json(name = "translation") val translation: Boolean?,
    @field:Json(name = "recording") val recording: Boolean?,
    @field:Json(name = "contactEmail") val contactEmail: String?,
    @field:Json(name = "contactPhone") val contactPhone: String?,
    @field:Json(name = "companyName") val companyName: String,
)

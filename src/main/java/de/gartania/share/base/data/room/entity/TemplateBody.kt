/*
 * Holds optional data, custom_content and android maps and a priority string, each under an
 * identically named JSON key.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json

data class TemplateBody(
    @field:Json(name = "data") var data: Map<String, Any>? = null,
    @field:Json(name = "custom_content") var custom_content: Map<String, Any>? = null,
    @field:Json(name = "android") var android: Map<String, Any>? = null,
    @field:Json(name = "priority") var priority: String? = null
)

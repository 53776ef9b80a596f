package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json

/**
 * Template as sent in JSON: the type tags it applies to and its body string.
 */
data class TemplateEntity(
	// Types of the template
	@Json(name = "types") val types: Array<String>,
	// Body from the template
	@Json(name = "body") val body: String,
) {}

/*
 * Describes a JSON document made of a subject and a list of links, where each link has a relation,
 * a target, titles and properties; the adapters in this package read and write it by these JSON
 * key names.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebfingerEntity(
        val subject: String,
        val links: List<Link>
) {

    @JsonClass(generateAdapter = true)
    data class Link(
            val rel: String,
            val href: String,
            val titles: Titles,
            val properties: Properties
    ) {

        @JsonClass(generateAdapter = true)
        data class Titles(@Json(name = "en-US") val english: String? = null)

        /**
         * Both keys are optional, and a key that is absent leaves its field null.
         */
        @JsonClass(generateAdapter = true)
        data class Properties(
                @Json(name = "share:idps:android:client_id") val client_id: String? = null,
                @Json(name = "share:idps:android:scopes") val scopes: String? = null
        )
    }
}

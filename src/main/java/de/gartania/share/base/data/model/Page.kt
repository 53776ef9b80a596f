/*
 * One page of a paged list response: its results, a count and the link to the next page.
 */
package de.gartania.share.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page<T>(
    @Json(name = "results") val results: List<T>?,
    @Json(name = "count") val count: Int,
    @Json(name = "next") val next: String?
) {

    fun filtered(filter: (T) -> Boolean): Page<T> {
        val filtered = results?.filter(filter)
        // count becomes the number of results kept, not the server total. If 3 of 10 results pass,
        // count is 3 and next is kept. Null results give a count of 0.
        return Page(filtered, filtered?.size ?: 0, next)
    }
}

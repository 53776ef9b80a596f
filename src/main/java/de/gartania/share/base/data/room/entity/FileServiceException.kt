/*
 * Serializable, Moshi-mapped error record whose id, message and backtrace may each be null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FileServiceException(
    var id: Int?,
    var message: String?,
    var backtrace: String?
) : Serializable

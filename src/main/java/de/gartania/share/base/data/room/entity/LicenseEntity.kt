/*
 * Moshi-mapped license record in which only licenseName may be null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseEntity(var belongsTo: String, var link: String, var licenseName: String?, var licenseDetail: String)

/*
 * Holds app version data read from JSON through Moshi: links, a changelog, Android and backend
 * version codes and a version name.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves that
 * property null.
 */
data class VersionEntity(
    @field:Json(name = "app")
    val app: String? = null,
    @field:Json(name = "url")
    val url: String? = null,
    @field:Json(name = "appstorelink")
    val appstorelink: String? = null,
    @field:Json(name = "changelog")
    val changelog: String? = null,
    @field:Json(name = "androidMinVersionCode")
    val androidMinVersionCode: Int? = null,
    @field:Json(name = "androidCurrentVersionCode")
    val androidCurrentVersionCode: Int? = null,
    @field:Json(name = "backendVersionCode")
    val backendVersionCode: Int? = null,
    @field:Json(name = "androidVersionName")
    val androidVersionName: String? = null
)

/*
 * Device registration record whose name defaults to the device manufacturer and model, joined by a
 * space, when no name is given.
 */
package de.gartania.share.base.data.room.entity

import android.os.Build

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceEntity(
    val id: Int?,
    @field:Json(name = "name") var name: String = "${Build.MANUFACTURER} ${Build.MODEL}",
    @field:Json(name = "registrationId") var registrationId: String?,
    @field:Json(name = "deviceId") var deviceId: String?
)

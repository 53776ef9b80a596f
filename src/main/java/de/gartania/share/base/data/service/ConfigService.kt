/*
 * Retrofit calls for the server config and the safety warning text. Retrofit leaves out the
 * Accept-Language header when languageCode is null.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.room.entity.ConfigEntity
import retrofit2.http.GET
import retrofit2.http.Header

interface ConfigService {
    @GET("config")
    suspend fun getConfig() : ConfigEntity

    @GET("safetywarning/")
    suspend fun getSafetyWarning(@Header("Accept-Language") languageCode : String?) : String
}

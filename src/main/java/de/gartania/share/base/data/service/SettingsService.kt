/*
 * Retrofit calls for static app content. Terms of use, data protection and the legal notice each
 * come back as a ContentEntity, and static settings come back as a StaticSettingsEntity. None of
 * the calls take parameters.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.room.entity.ContentEntity
import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import retrofit2.http.GET

interface SettingsService {
    @GET("termsofuse/")
    suspend fun getTermsOfUse() : ContentEntity

    @GET("dataprotection/")
    suspend fun getDataProtection() : ContentEntity

    @GET("staticsettings/")
    suspend fun getStaticSettings(): StaticSettingsEntity

    @GET("legalnotice/")
    suspend fun getLegalNotice(): ContentEntity
}

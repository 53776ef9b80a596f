package de.gartania.share.base.data.service

import de.gartania.share.base.data.room.entity.ProviderEntity
import de.gartania.share.base.data.room.entity.SsoConfigurationEnitiy
import de.gartania.share.base.data.room.entity.WebfingerEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Endpoints for single sign-on providers, discovery and token revocation.
 */
interface SSOService {

    /**
     * The providers response is a bare array, not a Page.
     */
    @GET("openid/providers/")
    suspend fun getProviders() : Array<ProviderEntity>

    /***
     * Note that the path is relative to the base url,
     * so when implementing a call you need to provide the hostname etc. as well
     * even if they return empty fields as the base url
     * @param url A well known endpoint (or custom if desired)
     */
    @GET
    suspend fun getWebfinger(@Url url: String, @Query("resource",encoded = true) resource: String) : WebfingerEntity

    /***
     * Note that the path is relative to the base url,
     * so when implementing a call you need to provide the hostname etc. as well
     * even if they return empty fields as the base url
     * @param url A well known endpoint (or custom if desired)
     */
    @GET
    suspend fun getConfiguration(@Url url: String) : SsoConfigurationEnitiy

    /***
     * Note that the path is relative to the base url,
     * so when implementing a call you need to provide the hostname etc. as well
     * even if they return empty fields as the base url
     * @param url the revoke endpoint as returned by the well known json
     */
    @POST
    suspend fun revokeToken(@Url url: String, @Query("token") token: String, @Query("token_type_hint") token_type_hint:String) : Response<Unit>

}

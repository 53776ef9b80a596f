/*
 * Retrofit interface for single-user lookups and user lists. A single user is fetched by an Int or
 * a String id. Lists come back as Page results keyed by page and pagesize, and Filtered variants
 * add a search parameter that Retrofit leaves out when null. The fixed query in each path decides
 * which users a list holds: the internals or externals subpath, teamsOnly, contentType and the
 * excludeContentTypeObjectId argument, with most lists sorted by status.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.QRTokenEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    @GET("users/{userId}/")
    suspend fun getUser(@Path("userId") userId: Int) : UserEntity

    /**
     * This overload takes a String id, which Retrofit URL-encodes as one path segment. Its path
     * has no trailing slash, unlike the Int version.
     */
    @GET("users/{userId}")
    suspend fun getUser(@Path("userId") userId: String) : UserEntity

    @GET("users/?ordering=status&teamsOnly=true")
    suspend fun getUsers(@Query("page") page: Int, @Query("pagesize") pageSize: Int) : Page<UserEntity>

    @GET("users/externals/?ordering=status&teamsOnly=true")
    suspend fun getExternalUsers(@Query("page") page: Int, @Query("pagesize") pageSize: Int) : Page<UserEntity>

    /**
     * This call lists teams rather than users and returns Page<TeamsEntity>.
     */
    @GET("teams/")
    suspend fun getAllFilteredTeams(@Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<TeamsEntity>

    @GET("users/?ordering=status&teamsOnly=true")
    suspend fun getFilteredUsers(@Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @GET("users/internals/?ordering=status&teamsOnly=true")
    suspend fun getFilteredInternalUsers(@Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @GET("users/externals/?ordering=status&teamsOnly=true")
    suspend fun getFilteredExternalUsers(@Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    /**
     * excludeContentTypeObjectId is an Int and cannot be null, so it is sent on every call
     * alongside contentType=calls.
     */
    @GET("users/?ordering=status&contentType=calls")
    suspend fun getPossibleCallParticipants(@Query("excludeContentTypeObjectId") excludeContentTypeObjectId : Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int) : Page<UserEntity>

    @GET("users/?ordering=status&contentType=calls")
    suspend fun getFilteredPossibleCallParticipants(@Query("excludeContentTypeObjectId") excludeContentTypeObjectId : Int, @Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @GET("users/?ordering=status&contentType=cases")
    suspend fun getAllFilteredParticipants(@Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    /**
     * Two overloads share this name. This one takes excludeContentTypeObjectId and has no
     * contentType in its path, while the one below has contentType=cases and no exclusion. Kotlin
     * picks between them by the argument list.
     */
    @GET("users/?ordering=status")
    suspend fun getFilteredParticipants(@Query("search") search: String?, @Query("excludeContentTypeObjectId") excludeContentTypeObjectId : Int, @Query("page")  page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @GET("users/?ordering=status&contentType=cases")
    suspend fun getFilteredParticipants(@Query("search") search: String?, @Query("page")  page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @GET("users/internals/?ordering=status&teamsOnly=true")
    suspend fun getInternalUsers(@Query("page") page: Int, @Query("pagesize") pageSize: Int) : Page<UserEntity>

    @GET("qrtoken")
    suspend fun getQRToken() : QRTokenEntity
}

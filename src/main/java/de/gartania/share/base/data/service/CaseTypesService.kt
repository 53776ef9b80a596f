/*
 * Declares one Retrofit call that fetches a page of case types, sized by the page and pagesize
 * queries.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface CaseTypesService {
    @GET("cases/casetypes/")
    suspend fun getCaseTypes(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CaseTypeEntity>
}

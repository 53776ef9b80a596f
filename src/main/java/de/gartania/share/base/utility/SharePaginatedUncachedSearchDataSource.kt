/*
 * Does the same forward-only paging as the plain data source, but every page request also carries
 * searchTerm and excludeObjectId. Both are mutable fields that are read again on each load, so a
 * change only affects loads made after it. isLoading brackets each load, and isAllLoaded is set to
 * true once the loader returns no next link. paginatedApiUsecase must be set before loading,
 * because a null value surfaces as LoadResult.Error through the catch.
 */
package de.gartania.share.base.utility

import androidx.paging.PagingSource
import androidx.paging.PagingState
import de.gartania.share.base.core.Either
import de.gartania.share.base.usecases.IPaginatedSearchableAPIDataLoader
import kotlinx.coroutines.CoroutineScope

class SharePaginatedUncachedSearchDataSource<T : Any>(
    val scope: CoroutineScope,
    var paginatedApiUsecase: IPaginatedSearchableAPIDataLoader<T>? = null,
    var isLoading: (Boolean) -> Unit = {},
    var isAllLoaded: (Boolean) -> Unit = {},
    var searchTerm: String,
    var excludeObjectId: Int?,
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            isLoading(true)
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            // The search values are taken as they stand at this moment, not when the source was
            // created.
            paginatedApiUsecase!!.invoke(
                page = nextPageNumber,
                searchTerm = searchTerm,
                excludeObjectId = excludeObjectId,
            )
                .let { repsonse ->
                    when (repsonse) {
                        is Either.Success -> {
                            isLoading(false)
                            // A null results list makes the !! below throw, and the catch turns
                            // that into an error result.
                            val currentData = repsonse.data.results
                            // A null or empty next marks the final page, so nextKey stays null and
                            // no further load is requested.
                            if (repsonse.data.next.isNullOrEmpty()) {
                                isAllLoaded(true)
                                LoadResult.Page(
                                    data = currentData!!,
                                    prevKey = null, // Only paging forward.
                                    nextKey = null,
                                )
                            } else {
                                isAllLoaded(false)
                                // The next key is the current page plus one, so a null first key
                                // goes 1 → 2 and key 5 goes to 6.
                                LoadResult.Page(
                                    data = currentData!!,
                                    prevKey = null, // Only paging forward.
                                    nextKey = (params.key ?: 1) + 1,
                                )
                            }
                        }

                        is Either.Error -> {
                            // The loader's error detail is not passed on.
                            isLoading(false)
                            LoadResult.Error(Exception())
                        }
                    }
                }
        } catch (e: Exception) {
            isLoading(false)
            LoadResult.Error(e)
        }
    }

    // A refresh always starts again at page 1 and ignores the position in state.
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return 1
    }
}

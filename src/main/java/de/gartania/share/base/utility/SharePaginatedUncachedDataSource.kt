/*
 * Feeds an Android PagingSource from a page-numbered loader and only pages forward. Each load sets
 * isLoading to true at the start and back to false on every exit. On success it also reports
 * through isAllLoaded whether the loader signalled a last page. paginatedApiUsecase must be
 * assigned before the first load, because a null value makes the !! throw and the catch turns that
 * into LoadResult.Error.
 */
package de.gartania.share.base.utility

import androidx.paging.PagingSource
import androidx.paging.PagingState
import de.gartania.share.base.core.Either
import de.gartania.share.base.usecases.IPaginatedAPIDataLoader
import kotlinx.coroutines.CoroutineScope

class SharePaginatedUncachedDataSource<T : Any>(
    val scope: CoroutineScope,
    var paginatedApiUsecase: IPaginatedAPIDataLoader<T>? = null,
    var isLoading: (Boolean) -> Unit = {},
    var isAllLoaded: (Boolean) -> Unit = {},
) : PagingSource<Int, T>() {
    var retryAttempt = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            isLoading(true)
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            // Any exception thrown here, including the null check on the loader, falls through to
            // the catch below.
            paginatedApiUsecase!!.invoke(page = nextPageNumber)
                .let { repsonse ->
                    when (repsonse) {
                        is Either.Success -> {
                            isLoading(false)
                            // If results is null, the !! below throws, and the catch returns it as
                            // an error.
                            val currentData = repsonse.data.results
                            // A null or empty next value from the loader marks the last page, so
                            // nextKey is null and paging stops.
                            if (repsonse.data.next.isNullOrEmpty()) {
                                isAllLoaded(true)
                                LoadResult.Page(
                                    data = currentData!!,
                                    prevKey = null, // Only paging forward.
                                    nextKey = null,
                                )
                            } else {
                                isAllLoaded(false)
                                // Keys are plain page numbers: a load with key 3 gives nextKey 4,
                                // and the first load with a null key gives 2.
                                LoadResult.Page(
                                    data = currentData!!,
                                    prevKey = null, // Only paging forward.
                                    nextKey = (params.key ?: 1) + 1,
                                )
                            }
                        }

                        is Either.Error -> {
                            // isLoading is reset on this path as well as on the success branch.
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

    // Every refresh restarts at page 1, whatever the scroll position held in state.
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return 1
    }
}

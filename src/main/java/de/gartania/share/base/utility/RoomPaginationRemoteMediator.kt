package de.gartania.share.base.utility

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.usecases.IPaginatedAPIDataLoader
import de.gartania.share.base.usecases.IPaginatedDBDataLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This class is an implementation of [RemoteMediator],
// specifically designed to handle paginated data from a remote source using Room as a cache.
// @param T The type of data to be paginated.
class RoomPaginationRemoteMediator<T : Any>(
    val scope: CoroutineScope,
    var entityDao: IShareEntityDao<T>?,
    private var paginatedApiUsecase: IPaginatedAPIDataLoader<T>? = null,
    private var paginatedDbUseCase: IPaginatedDBDataLoader<T>? = null,
    var onError: (Exception) -> Unit = {},
    private var onLoadedModifier: suspend (T) -> T? = { it },
) : RemoteMediator<Int, T>() {

    // The current page number to be fetched, starting from 1.
    var currentPage = 1

    // Overriding the load function from [RemoteMediator].
    // This function is responsible for fetching new data when required.
    // @param loadType The type of load operation (e.g., REFRESH, PREPEND, APPEND) required.
    // @param state The current state of the paginated list.
    // @return [RemoteMediator.MediatorResult] indicating whether the operation was successful or not.
    override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): RemoteMediator.MediatorResult {
        // Exceptions thrown by the loader come back as an Error result. Failures inside the
        // launched insert coroutines happen on the scope and are not caught here.
        try {
            // Check if use cases are initialized before proceeding.
            if (paginatedApiUsecase == null || paginatedDbUseCase == null) return RemoteMediator.MediatorResult.Error(
                Exception()
            )
            val result =
                when (loadType) {
                    // If it's a refresh operation, reset the page number and call the refresh API.
                    LoadType.REFRESH -> {
                        // Resetting here means the first APPEND after a refresh asks for page 2.
                        currentPage = 1
                        paginatedApiUsecase!!.invoke(1)
                    }
                    // Prepending is not supported, hence marked as done.
                    LoadType.PREPEND -> return RemoteMediator.MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                    // For appending, load more data by incrementing page number.
                    LoadType.APPEND -> {
                        // The counter is raised only after the page loads successfully, so a
                        // failed or throwing APPEND asks for the same page again.
                        paginatedApiUsecase!!.invoke(currentPage + 1)
                    }
                }

            // Depending on the result of the API call, perform further actions.
            when (result) {
                // If successful, cache the data in the database.
                is Either.Success -> {
                    if (loadType == LoadType.APPEND) currentPage++
                    // Each item is inserted in its own coroutine on the given scope and is not
                    // awaited, so load can return before these rows are written. A null results
                    // list inserts nothing here.
                    result.data.results?.forEach { data ->
                        scope.launch(Dispatchers.IO) {
                            // onLoadedModifier is applied once per item; these inserts are the
                            // only ones, so filtered-out (null) items are never stored.
                            onLoadedModifier.invoke(data)?.let { entityDao?.insert(it) }
                        }
                    }

                    // If there are more pages to load, return the result with endOfPaginationReached as false.
                    if (!result.data.next.isNullOrEmpty()) {
                        // A next value that is null or empty is taken as the last page; anything
                        // else means more pages follow.
                        return RemoteMediator.MediatorResult.Success(
                            endOfPaginationReached = false
                        )
                    }
                    // If there are no more pages, return the result with endOfPaginationReached as true.
                    return RemoteMediator.MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                }

                // If there's an error, return the error wrapped in an Error state.
                is Either.Error -> return RemoteMediator.MediatorResult.Error(result.exception)
                else -> return RemoteMediator.MediatorResult.Error(Exception())
            }
        } catch (e: Exception) {
            // If an exception occurs (like a network error), return the error wrapped in an Error state.
            return RemoteMediator.MediatorResult.Error(e)
        }
    }
}

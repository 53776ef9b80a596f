/*
 * Fetches pages of search results from an API use case and stores them in a local database through
 * a DAO, acting as the Paging RemoteMediator for that data. The mediator keeps its own page
 * counter: REFRESH resets it to 1, APPEND asks for the next page and advances the counter only
 * after a successful response, and PREPEND finishes at once. Database writes run on coroutines
 * launched in the given scope, and load returns without waiting for them.
 */
package de.gartania.share.base.utility

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.usecases.IPaginatedDBDataLoader
import de.gartania.share.base.usecases.IPaginatedSearchableAPIDataLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This handles pagination operations.
 * Pages are pulled from the API and stored in the database through [entityDao].
 */
@OptIn(ExperimentalPagingApi::class)
class RoomPaginationSearchableRemoteMediator<T: Any>(
    val scope: CoroutineScope,
    var entityDao: IShareEntityDao<T>?,
    private var paginatedApiUsecase: IPaginatedSearchableAPIDataLoader<T>? = null,
    private var paginatedDbUseCase: IPaginatedDBDataLoader<T>? = null,
    var searchTerm: String,
    var excludeObjectId: Int?,
    var onError: (Exception) -> Unit = {},
    private val onLoadedModifier: suspend (data: T) -> T? = { it },
) : RemoteMediator<Int, T>() {

    // Last page fetched successfully. For example, after a REFRESH it is 1; the next APPEND asks
    // for page 2 and sets it to 2 only on Either.Success, so a failed append asks for page 2 again
    // next time.
    var currentPage = 1
    override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {
        return try {

            // Both use cases must be set, or every load ends with a generic error result.
            if (paginatedApiUsecase==null||paginatedDbUseCase==null) {
                return MediatorResult.Error(Exception())
            }

            // API pull, includes searchTerm
            val apiResponse: Either<Page<T>>? = when(loadType) {
                LoadType.REFRESH -> {
                    currentPage = 1
                    paginatedApiUsecase!!.invoke(currentPage, searchTerm, excludeObjectId)
                }
                LoadType.PREPEND -> {
                    // Pages are only added at the end, so prepending reports completion without a
                    // request.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    paginatedApiUsecase!!.invoke(currentPage + 1, searchTerm, excludeObjectId)
                        .also { if (it is Either.Success) currentPage++ }
                }
            }

            when(apiResponse) {
                is Either.Success -> {
                    // Each result goes through onLoadedModifier, and a null return drops that
                    // item; nothing is stored if entityDao is null.
                    apiResponse.data.results?.forEach { item ->
                        scope.launch(Dispatchers.Default) {
                            entityDao?.let { dao ->
                                val modifiedItem = onLoadedModifier(item)
                                modifiedItem?.let { dao.insert(it) }
                            }
                        }
                    }

                    // A null or empty next link marks the last page. Either way, the whole modified
                    // result list is also handed to the DAO in the background.
                    if (apiResponse.data.next==null || apiResponse.data.next.isEmpty()) {
                        scope.launch(Dispatchers.Default) {
                            apiResponse.data.results?.mapNotNull { onLoadedModifier(it) }?.let { entityDao?.insert(it) }
                        }
                        // Reporting the end stops further APPEND calls until the next REFRESH.
                        MediatorResult.Success(endOfPaginationReached = true)
                    } else {
                        scope.launch(Dispatchers.Default) {
                            apiResponse.data.results?.mapNotNull { onLoadedModifier(it) }?.let { entityDao?.insert(it) }
                        }
                        MediatorResult.Success(endOfPaginationReached = false)
                    }

                }
                is Either.Error -> {
                    MediatorResult.Error(apiResponse.exception)
                }
                else -> {
                    // Handles a null response and any other Either subtype.
                    MediatorResult.Error(Exception())
                }
            }


        } catch (e: Exception) {
            // Turns failures from the API call into an error result; failures in the launched
            // inserts happen after return and are not caught here.
            MediatorResult.Error(e)
        }
    }
}

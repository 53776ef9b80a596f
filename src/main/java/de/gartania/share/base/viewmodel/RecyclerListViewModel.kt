/*
 * Builds a Paging 3 data stream for a recycler list from one of four sources: a Room-backed pager
 * filled by a remote mediator, its search variant, or two uncached pagers that page straight from
 * API use cases. Nothing is built until setLifeCycleOwner runs and picks the source.
 * setSearchQuery later rebuilds it around the stored query. Each build replaces the Flow held in
 * pager, so the UI has to collect the newest flow it observes. The uncached sources report loading
 * and end-of-list through isLoading and isAllLoaded, and refreshNeeded signals that the list
 * should reload.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.usecases.IPaginatedAPIDataLoader
import de.gartania.share.base.usecases.IPaginatedDBDataLoader
import de.gartania.share.base.usecases.IPaginatedSearchableAPIDataLoader
import de.gartania.share.base.utility.RoomPaginationRemoteMediator
import de.gartania.share.base.utility.RoomPaginationSearchableRemoteMediator
import de.gartania.share.base.utility.SharePaginatedUncachedDataSource
import de.gartania.share.base.utility.SharePaginatedUncachedSearchDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The cached modes dereference getEntityFromDBUseCase with !! inside the paging source factory, so
 * with enableCaching set it must be non-null or the first load throws. onLoadedModifier defaults
 * to passing each item through unchanged.
 */
class RecyclerListViewModel<T : Any>(
    private var getEntityFromDBUseCase: IPaginatedDBDataLoader<T>?,
    private val getEntityFromAPIUseCase: IPaginatedAPIDataLoader<T>,
    var shareDataBase: ShareDatabase,
    private var entityDao: IShareEntityDao<T>?,
    private var searchEntityFromAPIUseCase: IPaginatedSearchableAPIDataLoader<T>? = null,
    private var enableCaching: Boolean = false,
    private var onLoadedModifier: suspend (incoming: T) -> T? = { it }
) : ViewModel(), KoinComponent {

    var lifecycleOwner: LifecycleOwner? = null
    var dataFlow: MutableSharedFlow<PagingData<T>>? = MutableSharedFlow(replay = 1)

    private var _pager = MutableLiveData<Flow<PagingData<T>>>()
    val pager: LiveData<Flow<PagingData<T>>> = _pager

    private val _errorEvent: MutableLiveData<Event<String>> =
        MutableLiveData()
    val errorEvent: LiveData<Event<String>> = _errorEvent

    internal val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = _isLoading

    internal val _isAllLoaded: MutableLiveData<Boolean> = MutableLiveData()
    val isAllLoaded: LiveData<Boolean> = _isAllLoaded

    private val _refreshNeeded: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val refreshNeeded: LiveData<Event<Boolean>> = _refreshNeeded

    private var searchQuery = ""

    // Room supplies the pages through getEntityFromDBUseCase, while the mediator loads API pages
    // into entityDao and applies onLoadedModifier to each item.
    fun initRoomPaginatedAPI() {
        _pager.value = Pager(
            config = PagingConfig(PAGE_CONFIG_PAGE_SIZE, enablePlaceholders = false),
            remoteMediator = RoomPaginationRemoteMediator(
                scope = viewModelScope,
                entityDao = entityDao,
                paginatedApiUsecase = getEntityFromAPIUseCase,
                paginatedDbUseCase = getEntityFromDBUseCase,
                onError = {
                },
                onLoadedModifier = onLoadedModifier
            ),
            pagingSourceFactory = { getEntityFromDBUseCase!!.invoke() }
        ).flow
    }

    fun initRoomPaginatedSearchAPI() {
        // The rows are cleared in a coroutine that is not awaited, so the new pager below is
        // assigned straight away.
        viewModelScope.launch(Dispatchers.IO) {
            entityDao?.deleteAll()
        }
        _pager.value = Pager(
            config = PagingConfig(PAGE_CONFIG_PAGE_SIZE, enablePlaceholders = false),
            remoteMediator = RoomPaginationSearchableRemoteMediator(
                viewModelScope,
                entityDao = entityDao,
                paginatedApiUsecase = searchEntityFromAPIUseCase,
                paginatedDbUseCase = getEntityFromDBUseCase,
                searchQuery,
                null,
                { },
                onLoadedModifier = onLoadedModifier
            ),
            pagingSourceFactory = { getEntityFromDBUseCase!!.invoke() }
        ).flow
    }

    fun initUnCachedPaginatedAPI() {
        _pager.value = Pager(
            config = PagingConfig(PAGE_CONFIG_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                SharePaginatedUncachedDataSource(
                    viewModelScope,
                    getEntityFromAPIUseCase,
                    { isLoading: Boolean -> _isLoading.value = isLoading },
                    { isAllLoaded: Boolean -> _isAllLoaded.value = isAllLoaded }
                )
            }
        ).flow
    }

    fun initUnCachedPaginatedSearchAPI() {
        _pager.value = Pager(
            config = PagingConfig(PAGE_CONFIG_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                SharePaginatedUncachedSearchDataSource(
                    viewModelScope,
                    searchEntityFromAPIUseCase,
                    { isLoading: Boolean -> _isLoading.value = isLoading },
                    { isAllLoaded: Boolean -> _isAllLoaded.value = isAllLoaded },
                    searchTerm = searchQuery,
                    excludeObjectId = null
                )
            }
        ).flow

    }

    // With clearAll, the cached rows are deleted off the main thread; the refresh event is posted
    // without waiting for the delete to finish.
    fun refresh(clearAll: Boolean = false) {
        if (clearAll) {
            viewModelScope.launch(Dispatchers.IO) {
                if (entityDao != null) {
                    entityDao!!.deleteAll()
                }
            }
        }
        _refreshNeeded.postValue(Event(true)) // also called from websocket handlers, which run on the IO dispatcher
    }

    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        // For example, enableCaching = true with a search use case gives the Room search pager,
        // and enableCaching = false with none gives the plain uncached API pager.
        if (enableCaching) {
            if (searchEntityFromAPIUseCase != null) {
                initRoomPaginatedSearchAPI()
            } else {
                initRoomPaginatedAPI()
            }
        } else {
            if (searchEntityFromAPIUseCase != null) {
                initUnCachedPaginatedSearchAPI()
            } else {
                initUnCachedPaginatedAPI()
            }
        }
    }

    // isAllLoaded is reset with .value, so this must be called on the main thread. With caching
    // on, an empty query falls back to the non-search Room pager. With caching off, the search
    // source is always used, even for an empty query.
    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
        _isAllLoaded.value = false
        if (enableCaching) {
            if (this.searchQuery.isNotEmpty()) {
                initRoomPaginatedSearchAPI()
            } else {
                initRoomPaginatedAPI()
            }
        } else {
            initUnCachedPaginatedSearchAPI()
        }
    }

    // Sends the same refresh signal as refresh(), but never clears cached rows.
    fun updateNeeded() {
        _refreshNeeded.postValue(Event(true))
    }

    companion object {
        /**
         * This is the page size for all four pagers. Placeholders are disabled throughout, so the
         * list holds only loaded items.
         */
        private const val PAGE_CONFIG_PAGE_SIZE = 30

    }

}

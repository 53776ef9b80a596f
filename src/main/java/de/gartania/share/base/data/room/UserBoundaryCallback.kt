/*
 * Paging boundary callback for UserEntity lists. The paging library calls it when a list loads
 * empty or is scrolled to either end. Each of these events goes into requestAndSaveData, which
 * launches a coroutine on GlobalScope.
 */
package de.gartania.share.base.data.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.GetUsersFromAPIUseCase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserBoundaryCallback constructor(
    private val getUsersFromAPIUseCase: GetUsersFromAPIUseCase,
    private val database: ShareDatabase
) : PagedList.BoundaryCallback<UserEntity>() {

    companion object {
        private const val NETWORK_PAGE_SIZE = 20
    }

    private var isRequestInProgress = false
    private var lastRequestedPage = 1

    /**
     * Mutable backing holder; outside code sees it only through networkErrors, as read-only
     * LiveData.
     */
    private val _networkErrors = MutableLiveData<String>()
    val networkErrors: LiveData<String>
        get() = _networkErrors

    private fun requestAndSaveData() {
        // Starts a job that currently does no work
        GlobalScope.launch {
        }
    }

    /**
     * The paging library calls this when the local source returns no rows at all.
     */
    override fun onZeroItemsLoaded() {
        requestAndSaveData()
    }

    override fun onItemAtEndLoaded(itemAtEnd: UserEntity) {
        requestAndSaveData()
    }

    override fun onItemAtFrontLoaded(itemAtFront: UserEntity) {
        requestAndSaveData()
    }
}

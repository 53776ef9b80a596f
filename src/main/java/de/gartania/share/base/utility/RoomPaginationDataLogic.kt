package de.gartania.share.base.utility

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.usecases.IAPIDataLoader
import de.gartania.share.base.usecases.IDBDataLoader
import de.gartania.share.base.usecases.IPaginatedAPIDataLoader
import de.gartania.share.base.usecases.IPaginatedDBDataLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Generic paginated access to a Room Database for large lists loaded from an API source.
 *
 * Loaded pages are stored in the database through the given [IShareEntityDao].
 */
class RoomPaginationDataLogic<T : Any> constructor(
    val scope: CoroutineScope,
    var entityDao: IShareEntityDao<T>,
    var onError: (Exception) -> Unit = {},
) {
    private var paginatedApiUsecase: IPaginatedAPIDataLoader<T>? = null
    private var apiUsecase: IAPIDataLoader<T>? = null

    private var paginatedDbUseCase: IPaginatedDBDataLoader<T>? = null
    private var dbUseCase: IDBDataLoader<T>? = null

    private var retryConfig: RetryConfig? = null

    private var page: Int? = null

    private var morePagesAvailable: ((Boolean, Int?) -> Unit)? = null

    private var lastPage = 1

    private var isLoading: (Boolean) -> Unit = {}
    private var onSuccess: ((T) -> Unit)? = null

    /**
     * Add a useCase to the DataLogic that will be used to fetch data from the API source.
     * Optionally takes a Paginated object. If null, the DataLogic will not make use of a pagination strategy.
     *
     * @param paginatedApiUsecase [IPaginatedAPIDataLoader] object to use.
     * @param paginatedDbUseCase [IPaginatedDBDataLoader] object for the caching or null.
     */
    fun addPaginationUseCases(
        paginatedApiUsecase: IPaginatedAPIDataLoader<T>,
        paginatedDbUseCase: IPaginatedDBDataLoader<T>?,
    ): RoomPaginationDataLogic<T> {
        this.paginatedApiUsecase = paginatedApiUsecase
        this.paginatedDbUseCase = paginatedDbUseCase
        return this
    }

    /**
     * Add a callback to the DataLogic that will be called when the current page is loading.
     *
     * @param isLoading function to call when the current page is loading.
     */
    fun isLoading(isLoading: (Boolean) -> Unit = { }): RoomPaginationDataLogic<T> {
        this.isLoading = isLoading
        return this
    }

    /**
     * Add a success callback to the DataLogic that will be called when the data is received successfully.
     *
     * @param onSuccessCallback function to call when the data is received successfully.
     */
    fun onSuccess(onSuccessCallback: (T) -> Unit = { }) = apply { this.onSuccess = onSuccessCallback }

    /**
     * Add a error callback to the DataLogic that will be called when the data is not received successfully.
     *
     * @param onErrorCallback function to call when the data is not received successfully.
     */
    fun onError(onErrorCallback: (Exception) -> Unit = { }) = apply { this.onError = onErrorCallback }

    /**
     * Make the logic execution call to the usecase instances of the class.
     * Only execute the logic if the required objects were not equal to null.
     */
    fun load() {
        // Signalled on the caller's thread before the coroutine starts, so the caller sees loading
        // at once. All later callbacks run on the IO dispatcher.
        this.isLoading.invoke(true)

        scope.launch(Dispatchers.IO) {

            // If a pagination strategy is available, the data will be paginated.
            if (page != null && paginatedApiUsecase != null) {

                // This branch needs page and the paginated API use case to be set. Otherwise the
                // non-paginated use cases are tried, and if no API use case is set the coroutine
                // does nothing.
                val result = paginatedApiUsecase!!.invoke(page!!)
                when (result) {
                    is Either.Success -> {
                        isLoading.invoke(false)

                        val results = result.data.results
                        val nextPage = result.data.next
                        // A null or empty next link means this is the last page, so no further
                        // page number is passed on.
                        if (nextPage == null || nextPage.isEmpty()) {
                            morePagesAvailable!!.invoke(false, null)
                        } else {
                            // Page is only non-null after addPaginationStrategy, which also sets
                            // morePagesAvailable, so the non-null assertions here hold. For
                            // example, page 3 with a next link records lastPage = 3 and reports
                            // (true, 4).
                            lastPage = page!!
                            morePagesAvailable!!.invoke(true, page!! + 1)
                        }
                        // The database insert runs in its own coroutine, so the page callbacks
                        // above do not wait for the write. A null results list skips the insert.
                        scope.launch(Dispatchers.IO) {
                            results?.let { entityDao.insert(it) }
                        }
                    }
                    is Either.Error -> {
                        // Without a retry strategy, the first error goes straight to onError and
                        // the coroutine ends.
                        if (retryConfig == null) {
                            this@RoomPaginationDataLogic.onError(result.exception)
                            return@launch
                        }

                        // currentAttempt lives on the shared config, so it counts across every
                        // re-launched load(). For example, with attempts = 3 the request is
                        // retried at most three times after the first failure.
                        if (retryConfig!!.currentAttempt < retryConfig!!.attempts) {
                            retryConfig!!.currentAttempt++
                            delay(retryConfig!!.delay)
                            // Re-runs the whole flow, including isLoading(true) and a fresh
                            // coroutine. This coroutine ends once the new one is launched.
                            load()
                            Timber.d("Retry on recycler view with pagination: $entityDao")
                        } else {
                            // Clearing the config means any later error on this instance goes
                            // straight to onError until addRetryStrategy is called again.
                            retryConfig = null
                            this@RoomPaginationDataLogic.onError(result.exception)
                        }
                    }
                    else -> {}
                }
            } else if (apiUsecase != null) {

                // The result is passed to onSuccess only. Nothing from this branch is written
                // through entityDao.
                val result1 = apiUsecase!!.invoke()
                when (result1) {
                    is Either.Success -> {
                        this@RoomPaginationDataLogic.onSuccess?.invoke(result1.data)
                        isLoading.invoke(false)
                    }
                    is Either.Error -> {
                        if (retryConfig == null) {
                            this@RoomPaginationDataLogic.onError(result1.exception)
                            return@launch
                        }

                        // Same retry counting as the paginated branch. After the last retry fails,
                        // the config is cleared and the error is reported.
                        if (retryConfig!!.currentAttempt < retryConfig!!.attempts) {
                            retryConfig!!.currentAttempt++
                            delay(retryConfig!!.delay)
                            load()
                            Timber.d("Retry on loading details with DataLogic")
                        } else {
                            retryConfig = null
                            this@RoomPaginationDataLogic.onError(result1.exception)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // Mutable attempt counter shared by all retries of one instance. It is reset only by
    // addRetryStrategy.
    private class RetryConfig(
        val attempts: Int,
        val delay: Long,
        var currentAttempt: Int,
    )

    /**
     * Add a use-case to the DataLogic that will be used to fetch data from the API source.
     *
     * @param apiUsecase [IAPIDataLoader] object to use
     * @param dbUseCase [IDBDataLoader] object to use for the caching or null.
     */
    fun addUseCases(
        apiUsecase: IAPIDataLoader<T>,
        dbUseCase: IDBDataLoader<T>?,
    ): RoomPaginationDataLogic<T> {
        this.apiUsecase = apiUsecase
        this.dbUseCase = dbUseCase
        return this
    }

    /**
     * Add a pagination strategy to the DataLogic.
     *
     * @param page page to load.
     * @param morePagesAvailable function to call if there are more pages available. Condition and next page number are passed.
     */
    fun addPaginationStrategy(
        page: Int?,
        morePagesAvailable: ((Boolean, Int?) -> Unit),
    ): RoomPaginationDataLogic<T> {
        this.page = page
        this.morePagesAvailable = morePagesAvailable
        return this
    }

    /**
     * Add a retry strategy to the DataLogic.
     *
     * @param attempts Number of times the request should be retried
     * @param delay Time in milliseconds before retrying the request
     */
    fun addRetryStrategy(attempts: Int, delay: Long): RoomPaginationDataLogic<T> {
        // Replaces any earlier strategy and starts counting attempts from zero again.
        retryConfig = RetryConfig(
            attempts = attempts,
            delay = delay,
            currentAttempt = 0
        )
        return this
    }

    companion object {
        /**
         * Temporary use as a replacement for endpoints that are not paginated.
         *
         * Make the logic execution call to the given usecase and retry on errors.
         */
        fun <T> temporaryAPIOnlyCall(
            scope: CoroutineScope,
            apiUsecase: IAPIDataLoader<T>,
            onSuccessCallback: ((T) -> Unit),
            onError: (Exception) -> Unit,
        ) {

            // Fixed retry policy for this call: 10 attempts, 1000 ms apart.
            var retryConfig = RetryConfig(
                attempts = 10,
                delay = 1000,
                currentAttempt = 0
            )

            // Callbacks are invoked from the IO dispatcher. Callers that touch UI state must
            // switch threads themselves.
            scope.launch(Dispatchers.IO) {
                // Retries in this coroutine, so the attempts of this call are counted.
                while (true) when (val result = apiUsecase.invoke()) {
                    is Either.Success -> {
                        onSuccessCallback.invoke(result.data)
                        break
                    }
                    is Either.Error -> {
                        if (retryConfig.currentAttempt < retryConfig.attempts) {
                            retryConfig.currentAttempt++
                            delay(retryConfig.delay)
                            Timber.d("Retry on loading details with DataLogic")
                        } else {
                            onError.invoke(result.exception)
                            break
                        }
                    }
                }
            }
        }
    }
}

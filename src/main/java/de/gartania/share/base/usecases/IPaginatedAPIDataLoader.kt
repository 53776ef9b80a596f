package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page

/**
 * Interface to use for paginated API-based data load usecases
 */
interface IPaginatedAPIDataLoader<T> {
    /**
     * Returns one page of results for the given page number; failures come back as an Either
     * error.
     */
    suspend operator fun invoke(page: Int): Either<Page<T>>
}

package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page

/**
 * Interface to use for paginated and search-enabled API-based data load usecases
 */
interface IPaginatedSearchableAPIDataLoader<T> {
    /**
     * A null searchTerm or excludeObjectId is passed on unchanged; failures come back as an Either
     * error.
     */
    suspend operator fun invoke(page: Int, searchTerm: String?, excludeObjectId: Int?): Either<Page<T>>
}

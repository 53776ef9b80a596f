package de.gartania.share.base.usecases

import androidx.paging.PagingSource

/**
 * Interface to use for paginated DB-based data load usecases
 */
interface IPaginatedDBDataLoader<T : Any> {
    /**
     * Returns a PagingSource keyed by Int, so paging is driven by the Paging library.
     */
    operator fun invoke(): PagingSource<Int, T>
}

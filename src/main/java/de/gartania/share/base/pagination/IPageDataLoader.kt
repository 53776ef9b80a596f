/*
 * Contract for fetching one page of items by page index and size.
 */
package de.gartania.share.base.pagination

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page

interface IPageDataLoader<T> {
    suspend fun loadData(page: Int, pageSize: Int): Either<Page<T>>
}

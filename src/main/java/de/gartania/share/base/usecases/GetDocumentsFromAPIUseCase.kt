/*
 * Acts as the paginated API loader for documents but makes no network call: every page number
 * yields Either.Success with an empty Page.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.DocumentEntity
import org.koin.core.component.KoinComponent

class GetDocumentsFromAPIUseCase : IPaginatedAPIDataLoader<DocumentEntity>, KoinComponent {

    override suspend operator fun invoke(page: Int): Either<Page<DocumentEntity>> {
        return Either.Success(Page(listOf(), 0, ""))
    }

}

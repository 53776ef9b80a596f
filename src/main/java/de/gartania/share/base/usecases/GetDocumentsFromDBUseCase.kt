/*
 * Provides documents for paged display as a PagingSource from the Room documents DAO; Koin injects
 * the database lazily, on the first invoke.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.DocumentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetDocumentsFromDBUseCase : IPaginatedDBDataLoader<DocumentEntity>, KoinComponent {

    val database by inject<ShareDatabase>()

    override operator fun invoke(): PagingSource<Int, DocumentEntity> {
        return database.documentsDao().getAll()
    }

}

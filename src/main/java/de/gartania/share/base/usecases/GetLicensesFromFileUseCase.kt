/*
 * Serves the license list in two ways: invoke(context) and invoke(page) load all licenses from the
 * repository in one Page wrapped in Either, while invoke() returns a Room PagingSource over the
 * stored license rows. invoke(page) uses the app-wide context, so every page request gets the same
 * full list.
 */
package de.gartania.share.base.usecases

import android.content.Context
import androidx.paging.PagingSource
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.LicenseRepository
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.LicenseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/* READ FROM FILE */

class GetLicensesFromFileUseCase : IPaginatedAPIDataLoader<LicenseEntity>,
    IPaginatedDBDataLoader<LicenseEntity>, KoinComponent {

    val licenseRepository: LicenseRepository by inject()

    val database: ShareDatabase by inject()

    /**
     * Any Exception the repository throws while reading is returned as Either.Error.
     */
    operator fun invoke(context: Context): Either<Page<LicenseEntity>> =
        try {
            Either.Success(licenseRepository.getLicenses(context))
        } catch (e: Exception) {
            Either.Error(e)
        }

    // The whole list is read at once; the page number is not used.
    override suspend operator fun invoke(page: Int): Either<Page<LicenseEntity>> =
        invoke(ShareApp.context)

    override operator fun invoke(): PagingSource<Int, LicenseEntity> = database.licenseDao()
        .getAll()

}

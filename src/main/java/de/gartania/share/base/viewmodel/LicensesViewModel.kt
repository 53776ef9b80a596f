/*
 * Builds a RecyclerListViewModel of LicenseEntity from GetLicensesFromFileUseCase and the
 * ShareDatabase license DAO, both injected through Koin, and starts a refresh once while the
 * ViewModel is constructed.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.ViewModel
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.LicenseEntity
import de.gartania.share.base.usecases.GetLicensesFromFileUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LicensesViewModel : ViewModel(), KoinComponent {

    val getLicensesFromFileUseCase: GetLicensesFromFileUseCase by inject()

    val shareDataBase: ShareDatabase by inject()

    var licensesListViewModel: RecyclerListViewModel<LicenseEntity>

    init {
        licensesListViewModel = RecyclerListViewModel(
            getLicensesFromFileUseCase,
            getLicensesFromFileUseCase,
            shareDataBase,
            shareDataBase.licenseDao()
        )
        // The by inject() delegates resolve on first access, so the use case and database are
        // fetched from Koin here, during init.
        licensesListViewModel.refresh()
    }

}

/*
 * Hands license requests straight to a LicenseService that Koin injects on first access.
 */
package de.gartania.share.base.data.repository

import android.content.Context
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.LicenseEntity
import de.gartania.share.base.data.service.LicenseService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LicenseRepository: KoinComponent {

    val licenseService: LicenseService by inject()

    /**
     * Not declared suspend; the Context is passed on unchanged to the service.
     */
    fun getLicenses(context: Context): Page<LicenseEntity>{
        return licenseService.getLicenses(context)
    }
}

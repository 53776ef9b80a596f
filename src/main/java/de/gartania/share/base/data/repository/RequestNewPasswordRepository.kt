/*
 * Passes a password reset request for an email address to an injected RequestNewPasswordService.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.RequestNewPasswordResponse
import de.gartania.share.base.data.service.RequestNewPasswordService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestNewPasswordRepository: KoinComponent {

    val requestNewPasswordService: RequestNewPasswordService by inject()

    /**
     * The response object is returned untouched; the email is not checked here.
     */
    suspend fun requestNewPassword(email: String): RequestNewPasswordResponse{
        return requestNewPasswordService.requestNewPassword(email)
    }
}

/*
 * Switches the API host by building a full base URL from the platform name and the wl_base_url
 * string resource, deriving the API URL from it, and handing that to the injected
 * HostSelectionInterceptor. The complete base URL is returned, not the API URL. Any exception from
 * the resource lookup or the URL helpers becomes Either.Error.
 */
package de.gartania.share.base.usecases.auth

import android.app.Application
import de.gartania.share.base.R
import de.gartania.share.base.core.AuthInterceptor
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.HostSelectionInterceptor
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.utility.getAPIURL
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangePlatformUseCase:KoinComponent {
    val app:Application by inject()
    val hostSelectionInterceptor: HostSelectionInterceptor by inject()
    val authInterceptor: AuthInterceptor by inject()

    operator fun invoke(platform:String): Either<String> {
        try {
            // set host base url
            val baseUrl = app.resources.getString(R.string.wl_base_url)
            val completeBaseUrl = completeURL(platform, baseUrl)
            val apiUrl = getAPIURL(completeBaseUrl)
            hostSelectionInterceptor.setBaseUrl(apiUrl)
            return Either.Success(completeBaseUrl)
        }catch (e:Exception){
            return Either.Error(e)
        }
    }
}

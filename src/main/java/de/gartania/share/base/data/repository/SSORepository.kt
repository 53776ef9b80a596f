/*
 * Gives callers SSO lookups and token revocation by passing each call to the Koin-injected SSO
 * service, which is looked up on first use. Results come back unchanged, and any exception from
 * the service reaches the caller.
 */
package de.gartania.share.base.data.repository

import retrofit2.Response
import de.gartania.share.base.data.room.entity.ProviderEntity
import de.gartania.share.base.data.room.entity.SsoConfigurationEnitiy
import de.gartania.share.base.data.room.entity.WebfingerEntity
import de.gartania.share.base.data.service.SSOService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SSORepository: KoinComponent {

    private val ssoService by inject<SSOService>()

    suspend fun getProviders(): Array<ProviderEntity> {
        return ssoService.getProviders()
    }

    suspend fun getConfiguration(url: String): SsoConfigurationEnitiy {
        return ssoService.getConfiguration(url)
    }

    suspend fun getWebfingers(url: String, resource: String): WebfingerEntity {
        // Only the suffix varies: for resource "x" the service receives "share:idps:android:x".
        return ssoService.getWebfinger(url, "share:idps:android:$resource")
    }

    /**
     * Returns the raw Response, so the caller checks the status itself.
     */
    suspend fun revokeToken(url: String, token: String, tokenTypeHint: String = "access_token"): Response<Unit> {
        return ssoService.revokeToken(url, token, tokenTypeHint)
    }
}

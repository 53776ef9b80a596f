/*
 * Stores a guest's company name in the injected SharedPreferences under GUEST_COMPANY_KEY and
 * reports the outcome as Either. A null company is returned as an error and nothing is written to
 * the preferences.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CacheGuestCompanyUseCase(): KoinComponent {

    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(company: String?) : Either<String> {
        return try {
            if(company != null){
                // apply() writes to disk asynchronously, so Success means the value is queued and
                // not yet on disk.
                sharedPreferences.edit().putString(GUEST_COMPANY_KEY, company).apply()
                Either.Success(company)
            } else {
                Either.Error(IllegalStateException("company should not be null"))
            }

        } catch (e: Exception) {
            Either.Error(e)
        }

    }

    companion object {
        const val GUEST_COMPANY_KEY = "GUEST_COMPANY_KEY"
    }

}

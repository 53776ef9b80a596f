/*
 * Reads the guest company stored under GUEST_COMPANY_KEY in the injected SharedPreferences and
 * returns it as Either.Success. If the key is absent, the success carries null rather than an
 * error.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetGuestCompanyUseCase:KoinComponent {
    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke():Either<String?> {
        return try {
            val company = sharedPreferences.getString(GUEST_COMPANY_KEY, null)
            Either.Success(company)
        }catch (e:Exception){
            Either.Error(e)
        }
    }

    companion object {
        const val GUEST_COMPANY_KEY  = "GUEST_COMPANY_KEY"
    }
}

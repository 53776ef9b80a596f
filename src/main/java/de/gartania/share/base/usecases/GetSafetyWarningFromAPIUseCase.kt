/*
 * Fetches the safety warning text from the config repository in the device's current language and
 * returns either the text or the failure as Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ConfigRepository
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetSafetyWarningFromAPIUseCase : KoinComponent {

    private val configRepository: ConfigRepository by inject()

    suspend operator fun invoke(): Either<String> {
        return try {
            // Read on every call, so a locale change applies on the next invoke. Language yields
            // the lowercase code, such as de.
            val lang = Locale.getDefault().language.toString()
            Either.Success(configRepository.getSafetyWarningMessage(lang))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

/*
 * Deletes the cached self entity from shared preferences under SELF_ENTITY_KEY and turns any
 * exception into Either.Error. Logout runs it as its last step.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoveCachedUserSessionUseCase : KoinComponent {
    companion object {
        const val SELF_ENTITY_KEY = "SELF_ENTITY_KEY"
    }

    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(): Either<Unit> {
        return try {
            // apply changes memory at once and writes to disk later, so Success means the removal
            // was queued, not yet persisted.
            sharedPreferences.edit().remove(SELF_ENTITY_KEY).apply()
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }

    }
}

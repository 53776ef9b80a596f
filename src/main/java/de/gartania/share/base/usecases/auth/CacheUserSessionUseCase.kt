/*
 * Stores a SelfEntity as Gson JSON under SELF_ENTITY_KEY in the injected SharedPreferences and
 * returns it wrapped in Either; GetCachedUserSessionUseCase reads the same key string back.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CacheUserSessionUseCase:KoinComponent {
    val sharedPreferences: SharedPreferences by inject()

    operator fun invoke(selfEntity: SelfEntity): Either<SelfEntity> {
        return try {
            val selfEntityJSONAsString = Gson().toJson(selfEntity)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later disk failure does not reach this catch.
            sharedPreferences.edit()
                .putString(SELF_ENTITY_KEY,selfEntityJSONAsString)
                .apply()
            Either.Success(selfEntity)
        } catch (e:Exception) {
            Either.Error(e)
        }

    }

    companion object {
        const val SELF_ENTITY_KEY  = "SELF_ENTITY_KEY"
    }
}

/*
 * Loads the SelfEntity that CacheUserSessionUseCase stored as JSON under the same key string and
 * parses it with Gson. A missing entry yields an Error without touching storage. An entry that
 * cannot be parsed is first removed through RemoveCachedUserSessionUseCase and then reported as an
 * Error. Any other exception falls through to the outer catch.
 */
package de.gartania.share.base.usecases.auth

import android.content.SharedPreferences
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCachedUserSessionUseCase:KoinComponent {
    val sharedPreferences: SharedPreferences by inject()
    private val removeCachedUserSessionUseCase: RemoveCachedUserSessionUseCase by inject()
    operator fun invoke():Either<SelfEntity> {
        return try {
            val json = Gson()
            // Passing null as the default lets an absent key be told apart from any stored string.
            val jsonObjectAsString = sharedPreferences.getString(SELF_ENTITY_KEY, null)
            if (jsonObjectAsString != null) {
                try {
                    Either.Success(json.fromJson(jsonObjectAsString, SelfEntity::class.java))
                }catch (jsonException:JsonSyntaxException){
                    // sharedPreferences does not contain a parsable version of the selfEntity
                    // we delete it
                    removeCachedUserSessionUseCase()
                    Either.Error(Exception("SelfEntity from SharedPreferences is not parsable"))
                }
            } else {
                // short-circuit. sharedPreferences does not contain selfEntity
                Either.Error(Exception("SelfEntity is coming null from SharedPreferences"))
            }
        } catch (e:Exception){
            Either.Error(e)
        }
    }

    companion object {
        /**
         * Must stay equal to CacheUserSessionUseCase.SELF_ENTITY_KEY, or cached sessions are never
         * found.
         */
        const val SELF_ENTITY_KEY  = "SELF_ENTITY_KEY"
    }
}

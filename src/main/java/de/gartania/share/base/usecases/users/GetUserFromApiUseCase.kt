/*
 * Fetches one user through the user repository by a string or numeric id stored earlier through
 * setParam. A found or null user comes back as Either.Success, and any thrown exception comes back
 * as Either.Error.
 */
package de.gartania.share.base.usecases.users

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.IAPIDataLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUserFromApiUseCase : IAPIDataLoader<UserEntity?>, KoinComponent {
    val userRepository: UserRepository by inject()

    private var userId: Int = -1
    /**
     * An empty string means no string id was given, and only then is the numeric id used.
     */
    private var userIdString: String = ""

    override suspend operator fun invoke(): Either<UserEntity?> {
        return try {
            // A string id, when set, takes precedence over the numeric id
            if (userIdString.isNotEmpty()) {
                Either.Success(userRepository.getUser(userIdString))
            } else {
                Either.Success(userRepository.getUser(userId))
            }

        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    fun setParam(userId: Int) {
        this.userId = userId
    }
    /**
     * Nothing clears this field, so once a non-empty string id is stored, later numeric setParam
     * calls no longer change which user invoke loads.
     */
    fun setParam(userId: String) {
        this.userIdString = userId
    }

}

/*
 * Starts a video call between the own user and one other user: it wraps both as call participants,
 * puts them into a new call entity and passes that to the injected call-creation use case, turning
 * any thrown exception into an error result instead of letting it escape.
 */
package de.gartania.share.base.usecases.call

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.CreateCallUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallUserUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first access, inside the try block below, so a missing
     * CreateCallUseCase registration comes back as an error result.
     */
    private val createCallUseCase by inject<CreateCallUseCase>()
    suspend operator fun invoke(selfEntity: SelfEntity, userEntity: UserEntity): Either<CallEntity> {
        try {
            // create a call with the other user
            val participants = ArrayList<CallParticipantEntity>()
            val otherParticipant = CallParticipantEntity(
                1,
                Role.USER,
                userEntity.id,
                null,
                null,
                userEntity
            )
            // The own user is held as a SelfEntity, so its profile fields are copied into a
            // UserEntity to give it the same participant shape as the called user.
            val selfUser = UserEntity(
                id = selfEntity.id,
                username = selfEntity.username,
                firstName = selfEntity.firstName,
                lastName = selfEntity.lastName,
                email = selfEntity.email,
                phone = selfEntity.phone,
                department = selfEntity.department,
                company = selfEntity.company,
                status = selfEntity.status,
                profileImgUrl = selfEntity.profileImgUrl,
                userType = selfEntity.userType,
            )
            // the own user comes first, then the called user
            participants.add(
                CallParticipantEntity(
                    null,
                    Role.USER,
                    selfUser.id,
                    null,
                    null,
                    selfUser
                )
            )
            participants.add(otherParticipant)
            // The array keeps the order in which participants were added to the list, and the
            // title is always "Video Call".
            val call = CallEntity(
                null,
                "Video Call",
                participants.toTypedArray(),
                null,
                null,
                null,
                null,
                null,
            )

            // Whatever success or error the call-creation use case returns is passed straight back
            // to the caller.
            return createCallUseCase.invoke(call)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }

}

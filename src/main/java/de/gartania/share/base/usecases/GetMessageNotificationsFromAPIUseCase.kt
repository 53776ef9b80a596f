/*
 * Fetches message notification counts from the chat repository and converts their string keys and
 * values to integers. Any exception thrown along the way is returned as Either.Error instead of
 * being rethrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetMessageNotificationsFromAPIUseCase : KoinComponent {

    val chatRepository: ChatRepository by inject()

    suspend operator fun invoke(): Either<Map<Int?, Int?>> {
        return try {
            // When several keys convert to the same int or to null, each later entry overwrites
            // the earlier one, so only one survives.
            val notifications = chatRepository.getMessageNotifications()
            // keys and values that are not numbers become null
            val l = notifications .mapKeys { it.key.toIntOrNull() }
                .mapValues { it.value.toIntOrNull() }.toMap()
            Either.Success(l)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}

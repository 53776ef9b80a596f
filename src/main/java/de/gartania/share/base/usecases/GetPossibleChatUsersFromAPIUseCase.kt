/*
 * Fetches one page of 60 possible chat users from the chat repository and drops the entry whose id
 * equals myselfId before returning it as Either.Success. Any Exception thrown by the fetch or the
 * filter becomes Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPossibleChatUsersFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
  val chatRepository by inject<ChatRepository>()

  /**
   * With the default -1, no entry is dropped unless some user has id -1, so set this to the
   * current user's id before invoking.
   */
  var myselfId = -1

  override suspend operator fun invoke(page: Int): Either<Page<UserEntity>> = try {
    val result = chatRepository.getPossibleChatUsers(page, API_PAGE_SIZE, false)
    // Remove myself from possible chat candidates
    val withoutMyself = result.filtered { it.id != myselfId }
    Either.Success(withoutMyself)
  } catch (e: Exception) {
    Either.Error(e)
  }

  companion object {
    private const val API_PAGE_SIZE = 60
  }
}

/*
 * Loads one page of possible call participants for the call held in callId from the user
 * repository, 60 entries per page, and wraps the page or any thrown Exception in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPossibleCallParticipantsFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
  val userRepository by inject<UserRepository>()

  /**
   * Read on every invoke and left at 0 until a caller sets it, so it must be assigned before pages
   * are loaded.
   */
  var callId = 0

  override suspend operator fun invoke(page: Int): Either<Page<UserEntity>> = try {
    val result = userRepository.getPossibleCallParticipants(callId, page, API_PAGE_SIZE)
    Either.Success(result)
  } catch (e: Exception) {
    Either.Error(e)
  }

  companion object {
    private const val API_PAGE_SIZE = 60
  }
}

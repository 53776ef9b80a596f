/*
 * Fetches one page of at most 30 users who can be added to a call. The repository's page is
 * wrapped in Either.Success, and any exception is wrapped in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredPossibleCallParticipantsFromAPIUseCase() :
    IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

  val userRepository: UserRepository by inject()
  /**
   * Set this before each invoke, since it picks the call the users are offered for; it defaults to
   * 0.
   */
  var callId: Int = 0

  override suspend operator fun invoke(
      page: Int,
      searchTerm: String?,
      excludeObjectId: Int?
  ): Either<Page<UserEntity>> {
    return try {
      val data =
          userRepository.getPossibleCallParticipantsFiltered(
              callId, searchTerm, page, API_PAGE_SIZE)
      Either.Success(data)
    } catch (ex: Exception) {
      Either.Error(ex)
    }
  }

  companion object {
    private const val API_PAGE_SIZE = 30
  }
}

package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This use case returns a user page tailored to the given parameters.
 *
 * @param page The page to return
 *
 * @param searchTerm term to search for
 *
 * @param excludeObjectId id of the customer so that the given customer does not appear in the
 * returned data
 */
class GetFilteredParticipantsFromAPIUseCase() :
    IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

  val participantRepository: UserRepository by inject()

    override suspend operator fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<UserEntity>> =
    try {
      // A null exclusion id becomes 0 before reaching the repository.
      val excludeCustomerId = excludeObjectId ?: 0
      // The repository page is returned unchanged; any exception becomes Either.Error instead of
      // propagating.
      Either.Success(
          participantRepository.getFilteredParticipant(
                  searchTerm, excludeCustomerId, page, API_PAGE_SIZE))
    } catch (ex: Exception) {
      Either.Error(ex)
    }

  companion object {
    private const val API_PAGE_SIZE = 60
  }
}

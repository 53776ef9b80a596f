/*
 * Supplies a paging source of users taken straight from the database's user DAO.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPossibleCallParticipantsFromDBUseCase : IPaginatedDBDataLoader<UserEntity>, KoinComponent {
  val shareDatabase by inject<ShareDatabase>()

  var filter: List<Int> = listOf()

  /**
   * Each call asks the DAO again rather than caching a source.
   */
  override operator fun invoke(): PagingSource<Int, UserEntity> = shareDatabase.userDao().getAll()
}

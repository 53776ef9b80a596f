/*
 * Supplies a Room paging source of team members without the one whose id equals mySelfId, passing
 * that id to the DAO on each invoke.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTeamMembersExceptMySelfFromDBUseCase  : IPaginatedDBDataLoader<TeamMemberEntity>, KoinComponent {
    val database: ShareDatabase by inject()

    /**
     * Defaults to 0, so set it before invoke.
     */
    var mySelfId: Int = 0

    override operator fun invoke(): PagingSource<Int, TeamMemberEntity> {
        return database.teamMemberDao().getAllExceptMyself(mySelfId)
    }
}

/*
 * Builds a PagingSource of users from the local database. It leaves out the own user only when
 * mySelfId holds an id other than 0.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetParticipantFormDBUseCase: IPaginatedDBDataLoader<UserEntity>, KoinComponent {

    val shareDatabase : ShareDatabase by inject()
    var filter :List<Int> = listOf()
    var mySelfId : Int? = 0

    override operator fun invoke(): PagingSource<Int, UserEntity> {
        // an id of 0 means no own user is known, so all users are loaded
        val factory :PagingSource<Int, UserEntity> = if(mySelfId==0){
            shareDatabase.userDao().getAll()
        }else{
            // mySelfId must not be null here. A null value is not equal to 0, so it reaches this
            // branch and makes the !! throw a NullPointerException.
            shareDatabase.userDao().getAllExceptMyself(mySelfId!!)
        }
        return factory
    }
}

package de.gartania.share.base.usecases

import androidx.paging.s0_2
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetParticipantFormDBUseCase: IPaginatedDBDataLoader<UserEntity>, KoinComponent {

    val shareDatabase : ShareDatabase by inject()
    var filter :List<Int> = listOf()
    /**
     * Defaults to 0, so all users load until it is set. A null value is not 0 and makes the !!
     * throw NullPointerException.
     */
    var mySelfId : Int? = 0

    override operator fun invoke(): s0_2<Int, UserEntity> {
        // an id of 0 means no own user is known, so all users are loaded
        val factory :s0_2<Int, UserEntity> = if(mySelfId==0){
            shareDatabase.userDao().getAll()
        }else{
            shareDatabase.userDao().getAllExceptMyself(mySelfId!!)
        }
        return factory
    }
}

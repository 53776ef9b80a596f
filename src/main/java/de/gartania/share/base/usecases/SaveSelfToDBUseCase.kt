package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.SelfEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Stores the logged-in user as the only row of the self table.
 */
class SaveSelfToDBUseCase : KoinComponent {

    val shareDatabase: ShareDatabase by inject()

    operator fun invoke(self: SelfEntity): Either<SelfEntity> {
        return try {
            shareDatabase.selfDao().save(self)
            Either.Success(self)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

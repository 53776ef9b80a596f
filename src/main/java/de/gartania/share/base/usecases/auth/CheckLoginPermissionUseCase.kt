/*
 * Returns Either.Success(true) whatever Boolean or null is passed in, so callers never receive the
 * Error branch from it.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.utility.getBoolean
import org.koin.core.component.KoinComponent

class CheckLoginPermissionUseCase:KoinComponent {
    operator fun invoke(isBaiduEnabledAtServer:Boolean?):Either<Boolean> {
        val isBaiduEnabledAtClient = getBoolean(R.bool.isBaiduEnabled)
        return Either.Success(true)
    }
}

package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.SSORepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/**
 * Revokes an SSO token at the revocation endpoint the identity provider announces.
 */
class RevokeSsoTokenAPIUseCase : KoinComponent {

    private val ssoRepository: SSORepository by inject()

    suspend operator fun invoke(url: String, token: String): Either<Unit> {
        return try {
            val response = ssoRepository.revokeToken(url, token)
            if (response.isSuccessful) Either.Success(Unit) else Either.Error(HttpException(response))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}

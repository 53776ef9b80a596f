/*
 * Logs a guest in with an invitation token through the AuthenticationRepository and returns the
 * response as Either. Every failure becomes Either.Error. An HTTP 400 whose error body names a
 * finished call or a closed waiting room becomes a dedicated ShareException, so callers can tell
 * these cases apart. Every other failure carries the original exception.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareException
import de.gartania.share.base.data.model.GuestAuthResponse
import de.gartania.share.base.data.repository.AuthenticationRepository
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class AuthGuestUseCase(): KoinComponent {

    private val authenticationRepository: AuthenticationRepository by inject()

    suspend operator fun invoke(invitationToken: String, name: String, company: String?) : Either<GuestAuthResponse> {

        try {

            // An empty company is sent as null, so the repository only sees null or a non-empty
            // string; both "" and null reach guestLogin as null.
            val companyNotNull =
                if(company.isNullOrEmpty()) null else company

            val guestLogin = authenticationRepository.guestLogin(invitationToken, name, companyNotNull)

            return Either.Success(guestLogin)

        } catch (e: Exception) {
            if(e is HttpException){

                when(e.code()){
                    HttpURLConnection.HTTP_BAD_REQUEST -> {

                        // Known error bodies are mapped to dedicated exceptions
                        val responseBody : ResponseBody = e.response()?.errorBody()!!

                        val errorString : String = responseBody.string()

                        return when {
                            // This branch is checked before the waiting-room marker, so it wins
                            // when the body contains both.
                            errorString.contains("callFinished") -> {
                                Either.Error(ShareException.CallAlreadyFinishedException())
                            }
                            errorString.contains("waitingRoomNotOpen") -> {
                                Either.Error(ShareException.WaitingRoomNotOpenException())
                            }
                            else -> {
                                Either.Error(e)
                            }
                        }
                    }

                }
            }

            return Either.Error(e)
        }
    }
}

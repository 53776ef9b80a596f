/*
 * Keeps one process-wide AppAuth AuthState and restores it from shared preferences under
 * "ssoAuthState" on first access to the object, so Koin must already be running by then. Callers
 * check isAvailable or isAuthenticated, record authorization and token responses through update,
 * and get usable tokens from performActionWithFreshTokens or refreshToken. Each update writes the
 * state back to preferences. Assigning state directly and refreshToken do not. remove clears the
 * stored copy and the in-memory state, after which both update overloads do nothing until a new
 * state is assigned.
 */
package de.gartania.share.base.utility

import android.content.SharedPreferences
import de.gartania.share.base.viewmodel.AuthViewModel
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object SsoAuthstate : KoinComponent {
    private val authService: AuthorizationService by inject()
    val sharedPreferences: SharedPreferences by inject()

    var authType: AuthViewModel.AuthType = AuthViewModel.AuthType.NORMAL

    /**
     * Null when nothing was stored or after remove. Assigning it does not persist it until an
     * update call succeeds.
     */
    var state: AuthState? = null



    init {
        val ssoAuthStateString = sharedPreferences.getString("ssoAuthState", null)
        if (ssoAuthStateString != null) {
             state = AuthState.jsonDeserialize(ssoAuthStateString)
        }
    }

    val isAuthenticated: Boolean
        get() = state?.isAuthorized ?: false


    val isAvailable: Boolean
        get() = state != null

    /**
     * When the state is not authorized, the callback is never invoked. Otherwise AppAuth refreshes
     * an expired access token before passing tokens or an error to the callback.
     */
    fun performActionWithFreshTokens(callback: (accessToken: String?, idToken: String?, ex: AuthorizationException?) -> Unit) =
        if (isAuthenticated) {
            state!!.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
                callback(accessToken, idToken, ex)
            }
        } else {}

    /**
     * The token request completes asynchronously, so whether it succeeded is handed to onResult
     * once it is done (on the main thread), or at once when no request can be made. The refreshed
     * state is not written to preferences here.
     */
    fun refreshToken(onResult: (Boolean) -> Unit = {}) {
        if (isAvailable) {
            try {
                authService.performTokenRequest(
                    state!!.createTokenRefreshRequest()
                ) { tokenResponse, error ->
                    state?.update(tokenResponse, error)
                    if (error != null) {
                        Timber.e(error)
                    }
                    onResult(error == null)
                }
                // Returning here keeps onResult from also being called with false. The real result
                // arrives later in the callback.
                return
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }

        onResult(false)
    }

    fun remove() {
        sharedPreferences
            .edit()
            .remove("ssoAuthState")
            .apply()
        state = null
    }

    /**
     * Does nothing when state is null, so a stored copy is only overwritten, never cleared, here.
     */
    private fun writeToSettings() {
        if (state != null) {
            sharedPreferences
                .edit()
                .putString("ssoAuthState", state?.jsonSerializeString())
                .apply()
        }
    }

    /**
     * Both overloads need an existing state. With none, the response is dropped and nothing is
     * written.
     */
    fun update(tokenResponse: TokenResponse?, error: AuthorizationException?) {
        if (isAvailable) {
            state?.update(tokenResponse, error)
            writeToSettings()
        }
    }

    fun update(resp: AuthorizationResponse, error: AuthorizationException?) {
        if (isAvailable) {
            state?.update(resp, error)
            writeToSettings()
        }
    }
}

/*
 * Adds a JSON Accept header and an Accept-Language header from the device locale to every outgoing
 * OkHttp request. It also adds an Authorization header chosen by the shared SsoAuthstate.authType.
 * NORMAL sends the token stored through setAuthToken with a Token prefix. SSO sends an access
 * token supplied by SsoAuthstate with a Bearer prefix, and BASIC sends no Authorization header.
 */
package de.gartania.share.base.core

import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.viewmodel.AuthViewModel
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class AuthInterceptor : Interceptor {
    private var token : String? = null


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", Locale.getDefault().toLanguageTag())

        var authString = ""

        when(SsoAuthstate.authType) {
            AuthViewModel.AuthType.NORMAL -> {
                authString = String.format("Token %s", token)
            }
            AuthViewModel.AuthType.SSO -> {
                SsoAuthstate.performActionWithFreshTokens { accessToken, _, _ ->
                    authString = String.format("Bearer %s", accessToken)
                }
            }
            AuthViewModel.AuthType.BASIC -> {
                authString = ""
            }
        }
        if (SsoAuthstate.authType != AuthViewModel.AuthType.BASIC) {
            builder.header("Authorization", authString)
        }
        var request = builder.build()

        // When no token has been set and the mode is NORMAL or BASIC, the request is rebuilt from
        // the original so that it carries only the two base headers. SSO requests keep their
        // Authorization header whether or not a token was set.
        if (token == null && SsoAuthstate.authType != AuthViewModel.AuthType.SSO) {
            request = originalRequest.newBuilder()
                    .header("Accept", "application/json")
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .build()
        }

        return chain.proceed(request)
    }

    fun setAuthToken(token: String?) {
        this.token = token
    }
}

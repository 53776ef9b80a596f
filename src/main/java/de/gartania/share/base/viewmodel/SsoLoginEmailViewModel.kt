/*
 * Runs an email-first SSO login. It fetches the platform's webfinger document and reports each
 * outcome through LiveData events and StateFlows, then starts an AppAuth authorization request in
 * a Custom Tab. ssoAuthenticateUser depends on an earlier getSSOWebfinger call in two ways: it
 * takes client id and scopes from the last posted webfinger value, and it derives the redirect
 * from authViewModel.fullURL, which getSSOWebfinger sets. A 429 reply starts a once-per-second
 * countdown of retryAfter, a 404 marks the user as unknown, and other failures send the user to
 * password login.
 */
package de.gartania.share.base.viewmodel

import android.app.PendingIntent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.WebfingerEntity
import de.gartania.share.base.usecases.GetSsoWebfingerFromAPIUseCase
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.utility.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import timber.log.Timber

class SsoLoginEmailViewModel : ViewModel(), KoinComponent {

    // Injected dependencies
    val authViewModel: AuthViewModel by inject()
    val ssoViewModel: SsoViewModel by inject()
    val getSsoWebfingerFromAPIUseCase: GetSsoWebfingerFromAPIUseCase by inject()

    /**
     * Seconds left before the webfinger endpoint may be called again, taken from a 429 Retry-After
     * header and lowered by startCountdown.
     */
    private val _retryAfter = MutableLiveData<Int>()
    val retryAfter: LiveData<Int> = _retryAfter

    private val _navigateToLoginPassword = MutableLiveData<Event<Unit>>()
    val navigateToLoginPassword: LiveData<Event<Unit>> = _navigateToLoginPassword

    private val _userDoesntExist = MutableLiveData<Event<Unit>>()
    val userDoesntExist: LiveData<Event<Unit>> = _userDoesntExist

    private val _ssoWebfinger = MutableLiveData<Event<WebfingerEntity>>()
    val ssoWebfinger: LiveData<Event<WebfingerEntity>> = _ssoWebfinger

    val showEmptyTextError: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val showUserDoesNotExistsError: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Decrements retryAfter once per second until it reaches zero
    private fun startCountdown(callback: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000L)
            // If nothing has been posted yet, the count starts at 1, so one second later it posts
            // 0 and stops. With a header value of 3 it posts 2, 1 and 0 at roughly one-second
            // intervals.
            var current = retryAfter.value ?: 1
            while (true) {
                current -= 1
                _retryAfter.postValue(current)
                // The loop only stops once the posted value is exactly 0.
                if (current == 0) break
                delay(1000L)
            }
        }
    }

    fun getSSOWebfinger(resource: String = "", platform: String) {
        // The URL is stored on the shared authViewModel so that ssoAuthenticateUser can later
        // build the redirect URI from it.
        authViewModel.fullURL = completeURL(platform, getString(R.string.wl_base_url, platform))

        // The trailing slash is stripped so the well-known path joins the base URL with a single
        // slash.
        val azureWebfingerUrl = authViewModel.fullURL.removeSuffix("/") + "/.well-known/webfinger"
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                getSsoWebfingerFromAPIUseCase(azureWebfingerUrl, resource)) {
                is Either.Success -> {
                    // ssoAuthenticateUser later reads this value through peekContent to get the
                    // client id and scopes.
                    _ssoWebfinger.postValue(Event(result.data))
                }
                is Either.Error -> {
                    // The raw exception text is recorded for every failure, before the failure is
                    // classified below.
                    ssoViewModel.setErrorMessage(result.exception.toString())

                    try {
                        // A failure that is not an HttpException makes this cast throw. The catch
                        // below then routes the user to password login.
                        val httpException = result.exception as HttpException
                        if (httpException.code() == 429) {
                            // A missing header becomes the string "null", which fails toIntOrNull,
                            // so the result is -1 and no countdown starts. A non-numeric header
                            // behaves the same way.
                            val headerValue =
                                httpException.response()?.headers()?.get("retry-after").toString()
                                    .toIntOrNull() ?: -1

                            if (headerValue != -1) {
                                _retryAfter.postValue(headerValue)
                                startCountdown {
                                    Timber.i("Webfinger Endpoint is no longer throttled")
                                }
                            }
                        } else if (httpException.code() == 404) {
                            _userDoesntExist.postValue(Event(Unit))
                            showUserDoesNotExistsError.value = true
                        } else {
                            // Any HTTP error other than 429 or 404 falls back to password login.
                            _navigateToLoginPassword.postValue(Event(Unit))
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        _navigateToLoginPassword.postValue(Event(Unit))
                    }
                }
            }
        }
    }

    fun ssoAuthenticateUser(
        authorizationService: AuthorizationService,
        successIntent: PendingIntent,
        cancelIntent: PendingIntent,
        hint: String? = null
    ) {
        // Only the first webfinger link is read. A missing document, link or property gives an
        // empty string.
        val scopes =
            ssoWebfinger.value?.peekContent()?.links?.firstOrNull()?.properties?.scopes ?: ""

        val clientId =
            ssoWebfinger.value?.peekContent()?.links?.firstOrNull()?.properties?.client_id ?: ""

        val redirectUrl = authViewModel.fullURL.replace(
            oldValue = "https://",
            newValue = getString(R.string.wl_appauth_prefix) + "://"
        )

        val serviceConfiguration = SsoAuthstate.state?.authorizationServiceConfiguration
        // The request is rebuilt only when SsoAuthstate holds a service configuration. Otherwise,
        // whatever request ssoViewModel.authRequest already holds is used below.
        if (serviceConfiguration != null) {
            val serviceConfig = SsoAuthstate.state?.authorizationServiceConfiguration!!
            ssoViewModel.authRequest = AuthorizationRequest.Builder(
                serviceConfig, clientId, ResponseTypeValues.CODE,
                Uri.parse(redirectUrl)
            )
                .setScope(scopes)
                .setLoginHint(hint)
                .build()
        } else {
            Timber.w("Authstate null")
        }

        // The Custom Tab is prepared with the request URI before the authorization flow is
        // launched.
        val customTabsIntent: CustomTabsIntent =
            authorizationService.createCustomTabsIntentBuilder(ssoViewModel.authRequest.toUri()).build()

        try {
            authorizationService.performAuthorizationRequest(
                ssoViewModel.authRequest,
                successIntent,
                cancelIntent,
                customTabsIntent
            )
        } catch (e: Exception) {
            // Every exception from launching the request is reported as a missing suitable
            // browser.
            ssoViewModel.seErrorDialogMessage(
                getString(R.string.no_suitable_browser_found), getString(
                    R.string.please_install_suitable_browser
                )
            )
        }
    }
}

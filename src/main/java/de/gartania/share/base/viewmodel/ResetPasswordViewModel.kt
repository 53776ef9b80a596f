/*
 * Runs the password-reset dialog: it holds the email and platform the user entered, checks them,
 * switches the platform, then requests a new password. The outcome is reported through LiveData
 * events wrapped in Event. The call chain is resetPassword() → verify() → changePlatform → the
 * private resetPassword(email). isLoading is set before the chain starts and cleared on every path
 * where it ends. All state updates use postValue because the work runs on the IO dispatcher.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.usecases.RequestNewPasswordFromAPIUseCase
import de.gartania.share.base.usecases.auth.ChangePlatformUseCase
import de.gartania.share.base.utility.isEmailAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResetPasswordViewModel: ViewModel(), KoinComponent {
    /**
     * Koin resolves both use cases lazily, on first access.
     */
    val requestNewPasswordUseCase: RequestNewPasswordFromAPIUseCase by inject()
    val changePlatformUseCase: ChangePlatformUseCase by inject()

    private val _resetPasswordErrorEvent = MutableLiveData<Event<String>>()
    val resetPasswordErrorEvent: LiveData<Event<String>>
        get() = _resetPasswordErrorEvent

    private val _resetPasswordSuccessEvent = MutableLiveData<Event<String>>()
    val resetPasswordSuccessEvent: LiveData<Event<String>>
        get() = _resetPasswordSuccessEvent

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    val email: MutableLiveData<String> = MutableLiveData()
    val platform: MutableLiveData<String> = MutableLiveData()
    val showError: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isEmailValid = MutableLiveData(true)
    val isEmailValid: LiveData<Boolean>
        get() = _isEmailValid

    private val _isPlatformValid = MutableLiveData(true)
    val isPlatformValid: LiveData<Boolean>
        get() = _isPlatformValid

    // ----------------------------------------------------------------------------------
    // Reset Password Dialog

    private val _showResetPasswordDialogEvent = MutableLiveData<Event<Unit>>()
    val showResetPasswordDialogEvent: LiveData<Event<Unit>>
        get() = _showResetPasswordDialogEvent

    private val _dismissResetPasswordDialogEvent = MutableLiveData<Event<Unit>>()
    val dismissResetPasswordDialogEvent: LiveData<Event<Unit>>
        get() = _dismissResetPasswordDialogEvent


    /**
     * The request runs on the IO dispatcher. Success posts the response's status string, and
     * failure posts a readable error message. Loading is cleared after either outcome.
     */
    private fun resetPassword(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestNewPasswordUseCase.invoke(email)) {
                is Either.Success -> _resetPasswordSuccessEvent.postValue(Event(response.data.status))
                is Either.Error -> _resetPasswordErrorEvent.postValue(Event(response.exception.userReadableMessage()))
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * On success this only runs the callback and leaves isLoading true, so the chained password
     * request is the one that clears it. On failure it posts the error and clears loading itself.
     */
    private fun changePlatform(platformName: String, success: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = changePlatformUseCase.invoke(platformName)) {
                is Either.Success -> success()
                is Either.Error -> {
                    _resetPasswordErrorEvent.postValue(Event(response.exception.userReadableMessage()))
                    _isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Both flags are posted even when one check fails, so each field can be marked on its own. A
     * null email gives false without calling isEmailAddress.
     */
    private fun verify(): Boolean {
        val emailValid = !email.value.isNullOrEmpty() && isEmailAddress(email.value!!)
        _isEmailValid.postValue(emailValid)
        val platformValid = !platform.value.isNullOrEmpty()
        _isPlatformValid.postValue(platformValid)

        return emailValid && platformValid
    }

    // ----------------------------------------------------------------------------------
    // Public Intents

    fun setPlatform(platform: String) {
        this.platform.postValue(platform)
    }

    /**
     * Sets the flag back to true, which clears the platform error marking that verify may have
     * set.
     */
    fun resetValidationCheckForPlatform() {
        _isPlatformValid.postValue(true)
    }

    fun resetValidationCheckForEmail() {
        _isEmailValid.postValue(true)
    }

    fun dismissResetPasswordDialog() {
        _dismissResetPasswordDialogEvent.postValue(Event(Unit))
    }

    /**
     * Prefills both inputs from the caller. With postValue they land on the main thread later, not
     * immediately.
     */
    fun showResetPasswordDialog(email: String, platform: String) {
        _showResetPasswordDialogEvent.postValue(Event(Unit))
        this.email.postValue(email)
        this.platform.postValue(platform)
    }

    fun resetPassword() {
        // Continues only when verify passes and no request is running. The !! on platform and
        // email relies on verify having rejected null or empty values. The password request is
        // sent only after the platform switch succeeds.
        if (verify() && !isLoading.value!!) {
            _isLoading.postValue(true)
            changePlatform(platform.value!!
            ) {
                resetPassword(email.value!!)
            }
        }
    }
}

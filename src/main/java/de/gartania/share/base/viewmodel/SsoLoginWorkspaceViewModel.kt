/*
 * Asks whether the platform held by the shared AuthViewModel exists and publishes the answer as an
 * Event wrapping a pair of flags. If no platform is set, the use case is skipped and a pair of
 * false values is published instead.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Event
import de.gartania.share.base.usecases.DoesPlatformExistUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SsoLoginWorkspaceViewModel : ViewModel(), KoinComponent {
    val authViewModel: AuthViewModel by inject()
    private val doesPlatformExistUseCase: DoesPlatformExistUseCase by inject()
    private val _platformExists = MutableLiveData<Event<Pair<Boolean, Boolean>>>()

    val platformExists: LiveData<Event<Pair<Boolean, Boolean>>> = _platformExists

    fun checkIfPlatformExists() {
        // The check runs in viewModelScope, so it stops if this view model is cleared, and the
        // result is set through .value on the main dispatcher.
        viewModelScope.launch {
            if (authViewModel.platform.value == null) {
                _platformExists.value = Event(false to false)
                return@launch
            }
            // The non-null assertion relies on the null check above, which returned before this
            // line when no platform was set.
            _platformExists.value = Event(
                doesPlatformExistUseCase(authViewModel.platform.value!!)
            )
        }
    }
}

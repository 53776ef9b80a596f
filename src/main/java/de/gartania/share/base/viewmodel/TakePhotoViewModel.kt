/*
 * Holds UI state for a photo step: whether the take-picture button is enabled, and a signal asking
 * the view to open the camera app. Each method writes .value, so calls must come from the main
 * thread.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent

class TakePhotoViewModel : ViewModel(), KoinComponent {
    private val _isTakePictureButtonEnabled = MutableLiveData<Boolean>()
    private val _navigateToCameraAppEvent = MutableLiveData<Event<Unit>>()

    val isTakePictureButtonEnabled: LiveData<Boolean> = _isTakePictureButtonEnabled
    val navigateToCameraAppEvent: LiveData<Event<Unit>> = _navigateToCameraAppEvent

    fun enableTakePictureButton(enabled: Boolean) {
        _isTakePictureButtonEnabled.value = enabled
    }

    fun navigateToCameraApp() {
        // Each call publishes a new Event, so repeated requests reach observers as separate
        // signals.
        _navigateToCameraAppEvent.value = Event(Unit)
    }
}

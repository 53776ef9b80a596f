/*
 * Holds record-video screen state: the record button's enabled flag and requests to open the
 * camera app, both exposed read-only as LiveData.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent

class RecordVideoViewModel : ViewModel(), KoinComponent {
	
	private val _isRecordVideoButtonEnabled = MutableLiveData<Boolean>()
	val isRecordVideoButtonEnabled: LiveData<Boolean> = _isRecordVideoButtonEnabled
	
	private val _navigateToCameraAppEvent = MutableLiveData<Event<Unit>>()
	val navigateToCameraAppEvent: LiveData<Event<Unit>> = _navigateToCameraAppEvent
	
	fun enableRecordVideoButton(enable: Boolean) {
		// postValue may be called off the main thread; if several posts happen before delivery,
		// only the last value reaches observers.
		_isRecordVideoButtonEnabled.postValue(enable)
	}
	
	fun navigateToCameraApp() {
		_navigateToCameraAppEvent.postValue(Event(Unit))
	}
}

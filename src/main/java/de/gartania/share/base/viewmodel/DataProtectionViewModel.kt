/*
 * Holds scroll-control state as LiveData: the page-up and page-down flags start false and change
 * only through their setters, while each scroll target is pushed as a new Event.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent

class DataProtectionViewModel : ViewModel(), KoinComponent {
    private val _scrollViewControl = MutableLiveData<Event<Int>>()
    /**
     * Typed as read-only LiveData so observers see no setter; only this class's methods write the
     * values.
     */
    val scrollViewControl = _scrollViewControl as LiveData<Event<Int>>

    private val _enablePageUp = MutableLiveData(false)
    val enablePageUp = _enablePageUp as LiveData<Boolean>
    private val _enablePageDown = MutableLiveData(false)
    val enablePageDown = _enablePageDown as LiveData<Boolean>

    fun setEnablePageUp(bool: Boolean) {
        _enablePageUp.value = bool
    }

    fun setEnablePageDown(bool: Boolean) {
        _enablePageDown.value = bool
    }

    fun setScrollviewControlEvent(scrollTarget: Int) {
        // Assigning value must happen on the main thread, and each call wraps the target in a new
        // Event.
        _scrollViewControl.value = Event(scrollTarget)
    }
}

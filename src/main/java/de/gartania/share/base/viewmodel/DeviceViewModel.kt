/*
 * Holds device layout state as LiveData: the screen orientation and whether lists need a left
 * margin.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeviceViewModel : ViewModel(), KoinComponent {

    enum class Orientation {
        LANDSCAPE,
        PORTRAIT,
        UNDEFINED
    }

    private val sessionManager: SessionManager by inject()


    /**
     * This has no initial value, so observers get nothing and value stays null until
     * setOrientation is first called.
     */
    private val _screenOrientation = MutableLiveData<Orientation>()
    val screenOrientation = _screenOrientation as LiveData<Orientation>

    private val _isLeftListMarginNeeded = MutableLiveData<Boolean>()
    val isLeftListMarginNeeded = _isLeftListMarginNeeded as LiveData<Boolean>

    fun setIsLeftListMarginNeeded(bool: Boolean) {
        // Assigning value directly means this and setOrientation must be called on the main
        // thread.
        _isLeftListMarginNeeded.value = bool
    }

    fun setOrientation(orientation: Orientation) {
        _screenOrientation.value = orientation
    }
}

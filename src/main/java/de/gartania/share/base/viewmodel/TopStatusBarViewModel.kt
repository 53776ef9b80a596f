/*
 * Holds the status bar's visibility and the values it shows for the Wi-Fi signal, the battery
 * image and the battery color filter. Each value is exposed read-only as LiveData and has a
 * matching setter. The setters pass their Int values through unchanged and write .value, so they
 * must run on the main thread.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class TopStatusBarViewModel : ViewModel(), KoinComponent {
    /**
     * None of these fields has an initial value, so observers receive nothing until the matching
     * setter is called.
     */
    private val _isVisible = MutableLiveData<Boolean>()
    private val _wifiSignalImg = MutableLiveData<Int>()
    private val _batteryStatusImg = MutableLiveData<Int>()
    private val _batteryStatusColorFilter = MutableLiveData<Int>()

    val isVisible: LiveData<Boolean> = _isVisible
    val wifiSignalImg: LiveData<Int> = _wifiSignalImg
    val batteryStatusImg: LiveData<Int> = _batteryStatusImg
    val batteryStatusColorFilter: LiveData<Int> = _batteryStatusColorFilter

    fun setBatteryStatusColorFilter(colorFilter: Int) {
        _batteryStatusColorFilter.value = colorFilter
    }

    fun setBatteryStatusImg(img: Int) {
        _batteryStatusImg.value = img
    }

    fun setVisible(visible: Boolean) {
        _isVisible.value = visible
    }

    fun setWifiSignalImg(img: Int) {
        _wifiSignalImg.value = img
    }
}

/*
 * Holds the zoom level, enable flag and error messages of an image screen as LiveData, and gives
 * the view a Picasso instance injected through Koin. zoomIn and zoomOut step the level, clamp it
 * through setZoomLevel and post the resulting level as an event. isZoomLevelMax and isZoomLevelMin
 * are derived from that same level.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.squareup.picasso.Picasso
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareImageViewModel : ViewModel(), KoinComponent {
  val picasso: Picasso by inject()

  /**
   * Read at each clamp and by isZoomLevelMax, so a later setMaxZoomLevel changes the zoom step,
   * the upper bound and the max flag together.
   */
  private var maxZoomLevel = 10f
  private var minZoomLevel = 1f

  fun setMaxZoomLevel(maxZoomLevel: Float) {
    this.maxZoomLevel = maxZoomLevel
  }

  fun setMinZoomLevel(minZoomLevel: Float) {
    this.minZoomLevel = minZoomLevel
  }

  // true = all functions are enabled, false = not
  private val _enableAllFunctions: MutableLiveData<Boolean> = MutableLiveData()
  val enableAllFunctions: LiveData<Boolean> = _enableAllFunctions
  fun enableAllFunctions(enable: Boolean) {
    if (_enableAllFunctions.value != enable) {
      _enableAllFunctions.value = enable
    }
  }

  /**
   * Starts at the value minZoomLevel has at construction, which is 1; a later setMinZoomLevel call
   * does not move it.
   */
  private val _zoomLevel: MutableLiveData<Float> = MutableLiveData(minZoomLevel)
  val zoomLevel: LiveData<Float> = _zoomLevel
  fun zoomIn() {
    // The step is a fifth of the maximum: with max 10 the step is 2, so 9 becomes 11 and is
    // clamped to 10.
    val newLevel = setZoomLevel((_zoomLevel.value!!.plus(maxZoomLevel / 5)))
    _zoomInEvent.value = Event(newLevel)
  }

  fun zoomOut() {
    val newLevel = setZoomLevel((_zoomLevel.value!!.minus(maxZoomLevel / 5)))
    _zoomOutEvent.value = Event(newLevel)
  }

  fun setZoomLevel(level: Float): Float {
    var validLevel = level
    // A level equal to the current one is returned unclamped; any other is clamped into [min, max]
    // and stored, even when the clamped value equals the current one.
    if (_zoomLevel.value != validLevel) {
      if (validLevel < minZoomLevel) validLevel = minZoomLevel
      else if (validLevel > maxZoomLevel) validLevel = maxZoomLevel
      _zoomLevel.value = validLevel
    }
    return validLevel
  }

  private val _zoomInEvent: MutableLiveData<Event<Float>> = MutableLiveData()
  val zoomInEvent: LiveData<Event<Float>> = _zoomInEvent
  val isZoomLevelMax: LiveData<Boolean> = zoomLevel.map { it == maxZoomLevel }

  private val _zoomOutEvent: MutableLiveData<Event<Float>> = MutableLiveData()
  val zoomOutEvent: LiveData<Event<Float>> = _zoomOutEvent
  val isZoomLevelMin: LiveData<Boolean> = zoomLevel.map { it == minZoomLevel }


  private val _errorMessageEvent = MutableLiveData<Event<String?>>()
  val errorMessageEvent: LiveData<Event<String?>> = _errorMessageEvent

  fun setError(message: String?) {
    _errorMessageEvent.value = Event(message)
  }
}
